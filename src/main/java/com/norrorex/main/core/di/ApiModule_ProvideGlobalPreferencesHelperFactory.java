/*
 * Produces GlobalPreferencesHelper from ApiModule for dependency injection. get() takes a Context
 * from contextProvider and hands it, with the module, to the static
 * provideGlobalPreferencesHelper, which rejects a null result. Nothing is cached, so each get()
 * calls the module again.
 */
package com.norrorex.main.core.di;

import android.content.Context;

import com.norrorex.main.data.local.GlobalPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiModule_ProvideGlobalPreferencesHelperFactory implements Factory<GlobalPreferencesHelper> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideGlobalPreferencesHelperFactory(ApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalPreferencesHelper get() {
    return provideGlobalPreferencesHelper(module, contextProvider.get());
  }

  /**
   * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider; the other
   * overload stores a dagger Provider as it is.
   */
  public static ApiModule_ProvideGlobalPreferencesHelperFactory create(ApiModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ApiModule_ProvideGlobalPreferencesHelperFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static ApiModule_ProvideGlobalPreferencesHelperFactory create(ApiModule module,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvideGlobalPreferencesHelperFactory(module, contextProvider);
  }

  public static GlobalPreferencesHelper provideGlobalPreferencesHelper(ApiModule instance, Context context) {
    // A null from the module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalPreferencesHelper(context));
  }
}
