/*
 * Turns RepositoryModule's providesSettingsRepository into a Factory for injection. get() takes a
 * NorrorexPatientApi from norrorexPatientApiProvider and sends it with the module to the static
 * providesSettingsRepository, which returns the module's result after a null check. The factory
 * holds no state beyond the module and the provider, so successive calls may build distinct
 * repositories.
 */
package com.norrorex.main.core.di;

import com.norrorex.main.data.network.api.NorrorexPatientApi;
import com.norrorex.main.data.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Unlike the two repositories built on ChatNorrorexApi, SettingsRepository is built on
 * NorrorexPatientApi. Each get() fetches that API and calls the module again.
 */
public final class RepositoryModule_ProvidesSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final RepositoryModule module;

  private final Provider<NorrorexPatientApi> norrorexPatientApiProvider;

  public RepositoryModule_ProvidesSettingsRepositoryFactory(RepositoryModule module,
      Provider<NorrorexPatientApi> norrorexPatientApiProvider) {
    this.module = module;
    this.norrorexPatientApiProvider = norrorexPatientApiProvider;
  }

  @Override
  public SettingsRepository get() {
    // The API is fetched on each call, before the module runs.
    return providesSettingsRepository(module, norrorexPatientApiProvider.get());
  }

  /**
   * javax.inject overload. It adapts the provider with Providers.asDaggerProvider before storing
   * it.
   */
  public static RepositoryModule_ProvidesSettingsRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<NorrorexPatientApi> norrorexPatientApiProvider) {
    return new RepositoryModule_ProvidesSettingsRepositoryFactory(module, Providers.asDaggerProvider(norrorexPatientApiProvider));
  }

  public static RepositoryModule_ProvidesSettingsRepositoryFactory create(RepositoryModule module,
      Provider<NorrorexPatientApi> norrorexPatientApiProvider) {
    return new RepositoryModule_ProvidesSettingsRepositoryFactory(module, norrorexPatientApiProvider);
  }

  public static SettingsRepository providesSettingsRepository(RepositoryModule instance,
      NorrorexPatientApi norrorexPatientApi) {
    // If the module returns null, checkNotNullFromProvides throws rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.providesSettingsRepository(norrorexPatientApi));
  }
}
