/*
 * Produces EventDataSource through AppModule's providesEventDataSource, feeding it a Context drawn
 * from contextProvider on each get(). The static helper lets callers reach the same path without a
 * factory instance, and no result is cached.
 */
package com.norrorex.main.core.di;

import android.content.Context;

import com.norrorex.main.data.local.EventDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvidesEventDataSourceFactory implements Factory<EventDataSource> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesEventDataSourceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDataSource get() {
    // The context is fetched before the module call.
    return providesEventDataSource(module, contextProvider.get());
  }

  /**
   * javax.inject overload. It wraps contextProvider with Providers.asDaggerProvider, so both
   * overloads store a dagger Provider.
   */
  public static AppModule_ProvidesEventDataSourceFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvidesEventDataSourceFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvidesEventDataSourceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesEventDataSourceFactory(module, contextProvider);
  }

  public static EventDataSource providesEventDataSource(AppModule instance, Context context) {
    // checkNotNullFromProvides throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesEventDataSource(context));
  }
}
