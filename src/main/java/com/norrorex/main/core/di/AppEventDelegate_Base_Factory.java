/*
 * Creates AppEventDelegate.Base through its constructor rather than through a module. get() takes
 * an EventDataSource from eventDataSourceProvider and passes it to newInstance, which calls the
 * constructor directly. A new Base is built on every get().
 */
package com.norrorex.main.core.di;

import com.norrorex.main.data.local.EventDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppEventDelegate_Base_Factory implements Factory<AppEventDelegate.Base> {
  private final Provider<EventDataSource> eventDataSourceProvider;

  public AppEventDelegate_Base_Factory(Provider<EventDataSource> eventDataSourceProvider) {
    this.eventDataSourceProvider = eventDataSourceProvider;
  }

  @Override
  public AppEventDelegate.Base get() {
    return newInstance(eventDataSourceProvider.get());
  }

  public static AppEventDelegate_Base_Factory create(
      javax.inject.Provider<EventDataSource> eventDataSourceProvider) {
    return new AppEventDelegate_Base_Factory(Providers.asDaggerProvider(eventDataSourceProvider));
  }

  public static AppEventDelegate_Base_Factory create(
      Provider<EventDataSource> eventDataSourceProvider) {
    return new AppEventDelegate_Base_Factory(eventDataSourceProvider);
  }

  /**
   * There is no null check here, unlike the module-backed factories, because a constructor call
   * cannot return null.
   */
  public static AppEventDelegate.Base newInstance(EventDataSource eventDataSource) {
    return new AppEventDelegate.Base(eventDataSource);
  }
}
