/*
 * Wraps ApiModule's provideNorrorexPatientApi as a Factory. An OkHttpClient from clientProvider is
 * routed through the static helper, so callers with or without a factory instance share one path.
 */
package com.norrorex.main.core.di;

import com.norrorex.main.data.network.api.NorrorexPatientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

/**
 * Supplies NorrorexPatientApi from ApiModule, using an OkHttpClient pulled from clientProvider on
 * each get(). No instance is kept here.
 */
public final class ApiModule_ProvideNorrorexPatientApiFactory implements Factory<NorrorexPatientApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideNorrorexPatientApiFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public NorrorexPatientApi get() {
    return provideNorrorexPatientApi(module, clientProvider.get());
  }

  /**
   * javax.inject variant. It adapts clientProvider with Providers.asDaggerProvider before storing
   * it, so get() behaves the same for either overload.
   */
  public static ApiModule_ProvideNorrorexPatientApiFactory create(ApiModule module,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideNorrorexPatientApiFactory(module, Providers.asDaggerProvider(clientProvider));
  }

  public static ApiModule_ProvideNorrorexPatientApiFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideNorrorexPatientApiFactory(module, clientProvider);
  }

  public static NorrorexPatientApi provideNorrorexPatientApi(ApiModule instance, OkHttpClient client) {
    // checkNotNullFromProvides throws when the module returns null, so a provider that yields
    // nothing fails here instead of passing null to the code that injects the API.
    return Preconditions.checkNotNullFromProvides(instance.provideNorrorexPatientApi(client));
  }
}
