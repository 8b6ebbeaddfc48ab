/*
 * Supplies HttpLoggingInterceptor from ApiModule with no other inputs. Each get() calls the
 * module's provideLoggingInterceptor again and keeps no instance.
 */
package com.norrorex.main.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideLoggingInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static ApiModule_ProvideLoggingInterceptorFactory create(ApiModule module) {
    return new ApiModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(ApiModule instance) {
    // Throws through checkNotNullFromProvides if the module yields null, so dependents never
    // receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
