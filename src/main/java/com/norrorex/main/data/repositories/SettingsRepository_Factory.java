/*
 * Dagger factory that wires a SettingsRepository to a NorrorexPatientApi client, whereas the
 * profile and history factories use ChatNorrorexApi. The API is resolved lazily through the
 * provider at each get(), and every call returns a new repository.
 */
package com.norrorex.main.data.repositories;

import com.norrorex.main.data.network.api.NorrorexPatientApi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<NorrorexPatientApi> norrorexPatientApiProvider;

  public SettingsRepository_Factory(Provider<NorrorexPatientApi> norrorexPatientApiProvider) {
    this.norrorexPatientApiProvider = norrorexPatientApiProvider;
  }

  @Override
  public SettingsRepository get() {
    return newInstance(norrorexPatientApiProvider.get());
  }

  public static SettingsRepository_Factory create(
      javax.inject.Provider<NorrorexPatientApi> norrorexPatientApiProvider) {
    // Converting the javax.inject provider here keeps a single constructor taking Dagger's
    // Provider.
    return new SettingsRepository_Factory(Providers.asDaggerProvider(norrorexPatientApiProvider));
  }

  public static SettingsRepository_Factory create(
      Provider<NorrorexPatientApi> norrorexPatientApiProvider) {
    return new SettingsRepository_Factory(norrorexPatientApiProvider);
  }

  public static SettingsRepository newInstance(NorrorexPatientApi norrorexPatientApi) {
    return new SettingsRepository(norrorexPatientApi);
  }
}
