/*
 * Builds the OkHttpClient that ApiModule provides from three inputs: an HttpLoggingInterceptor, a
 * Context and a GlobalPreferencesHelper, each drawn from its own provider. get() pulls all three
 * on every call and passes them with the module to the static helper, which rejects a null client.
 * Nothing is cached, so every get() returns whatever the module builds from fresh provider
 * results. The API factories in this package take a Provider<OkHttpClient>, and this class
 * implements that type as a Factory.
 */
package com.norrorex.main.core.di;

import android.content.Context;

import com.norrorex.main.data.local.GlobalPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideOkHttpClient$patient_app_clientProdReleaseFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GlobalPreferencesHelper> globalPreferencesHelperProvider;

  public ApiModule_ProvideOkHttpClient$patient_app_clientProdReleaseFactory(ApiModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<GlobalPreferencesHelper> globalPreferencesHelperProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.contextProvider = contextProvider;
    this.globalPreferencesHelperProvider = globalPreferencesHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the interceptor, context and preferences
    // providers are called in that order before the module runs.
    return provideOkHttpClient$patient_app_clientProdRelease(module, loggingInterceptorProvider.get(), contextProvider.get(), globalPreferencesHelperProvider.get());
  }

  /**
   * javax.inject overload. Each of the three providers is wrapped with Providers.asDaggerProvider,
   * so the fields always hold dagger Providers.
   */
  public static ApiModule_ProvideOkHttpClient$patient_app_clientProdReleaseFactory create(ApiModule module,
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GlobalPreferencesHelper> globalPreferencesHelperProvider) {
    return new ApiModule_ProvideOkHttpClient$patient_app_clientProdReleaseFactory(module, Providers.asDaggerProvider(loggingInterceptorProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(globalPreferencesHelperProvider));
  }

  public static ApiModule_ProvideOkHttpClient$patient_app_clientProdReleaseFactory create(ApiModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<GlobalPreferencesHelper> globalPreferencesHelperProvider) {
    return new ApiModule_ProvideOkHttpClient$patient_app_clientProdReleaseFactory(module, loggingInterceptorProvider, contextProvider, globalPreferencesHelperProvider);
  }

  public static OkHttpClient provideOkHttpClient$patient_app_clientProdRelease(
      ApiModule instance, HttpLoggingInterceptor loggingInterceptor, Context context,
      GlobalPreferencesHelper globalPreferencesHelper) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$patient_app_clientProdRelease(loggingInterceptor, context, globalPreferencesHelper));
  }
}
