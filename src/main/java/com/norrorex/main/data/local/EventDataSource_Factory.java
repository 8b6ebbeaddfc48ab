/*
 * Dagger factory that builds an EventDataSource from a Context obtained through a provider. get()
 * asks the provider for a Context on every call and wraps it in a new instance; this class caches
 * nothing.
 */
package com.norrorex.main.data.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventDataSource_Factory implements Factory<EventDataSource> {
  private final Provider<Context> contextProvider;

  public EventDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDataSource get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's own Provider type so both kinds feed the same
   * constructor.
   */
  public static EventDataSource_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new EventDataSource_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static EventDataSource_Factory create(Provider<Context> contextProvider) {
    return new EventDataSource_Factory(contextProvider);
  }

  public static EventDataSource newInstance(Context context) {
    return new EventDataSource(context);
  }
}
