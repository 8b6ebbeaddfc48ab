/*
 * Builds SharedProfileViewModel instances for Dagger from a profile repository provider and an app
 * event delegate provider. get() resolves both providers again on every call and passes them to
 * the constructor through newInstance, so no instance is cached here. One create overload wraps
 * javax.inject providers with Providers.asDaggerProvider, and the other stores Dagger providers as
 * given.
 */
package com.norrorex.main.viewmodels;

import com.norrorex.main.core.di.AppEventDelegate;
import com.norrorex.main.data.repositories.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SharedProfileViewModel_Factory implements Factory<SharedProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AppEventDelegate> appEventDelegateProvider;

  public SharedProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AppEventDelegate> appEventDelegateProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.appEventDelegateProvider = appEventDelegateProvider;
  }

  @Override
  public SharedProfileViewModel get() {
    // The repository comes first to match the constructor's parameter order.
    return newInstance(profileRepositoryProvider.get(), appEventDelegateProvider.get());
  }

  public static SharedProfileViewModel_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<AppEventDelegate> appEventDelegateProvider) {
    return new SharedProfileViewModel_Factory(Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(appEventDelegateProvider));
  }

  public static SharedProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AppEventDelegate> appEventDelegateProvider) {
    return new SharedProfileViewModel_Factory(profileRepositoryProvider, appEventDelegateProvider);
  }

  /**
   * Can be used without a factory when both dependencies are already resolved.
   */
  public static SharedProfileViewModel newInstance(ProfileRepository profileRepository,
      AppEventDelegate appEventDelegate) {
    return new SharedProfileViewModel(profileRepository, appEventDelegate);
  }
}
