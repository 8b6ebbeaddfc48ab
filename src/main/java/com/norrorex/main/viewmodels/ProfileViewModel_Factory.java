/*
 * Builds ProfileViewModel instances for Dagger from four providers, one per constructor argument.
 * Each get() asks every provider for a value at that moment and calls the constructor through
 * newInstance, so each call yields a new view model. The two create overloads differ only in the
 * provider type they accept; the javax.inject one wraps each provider with
 * Providers.asDaggerProvider first.
 */
package com.norrorex.main.viewmodels;

import android.content.Context;

import com.norrorex.main.core.di.AppEventDelegate;
import com.norrorex.main.data.repositories.ProfileRepository;
import com.norrorex.main.data.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppEventDelegate> appEventDelegateProvider;

  /**
   * The providers are stored unresolved, and nothing is obtained from them until get() runs.
   */
  public ProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<Context> contextProvider,
      Provider<AppEventDelegate> appEventDelegateProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.contextProvider = contextProvider;
    this.appEventDelegateProvider = appEventDelegateProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Arguments are read in constructor order: profile repository, settings repository, context,
    // then event delegate.
    return newInstance(profileRepositoryProvider.get(), settingsRepositoryProvider.get(), contextProvider.get(), appEventDelegateProvider.get());
  }

  public static ProfileViewModel_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<SettingsRepository> settingsRepositoryProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppEventDelegate> appEventDelegateProvider) {
    // Adapts plain javax.inject providers so the stored fields can stay Dagger providers.
    return new ProfileViewModel_Factory(Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(settingsRepositoryProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(appEventDelegateProvider));
  }

  public static ProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<Context> contextProvider,
      Provider<AppEventDelegate> appEventDelegateProvider) {
    return new ProfileViewModel_Factory(profileRepositoryProvider, settingsRepositoryProvider, contextProvider, appEventDelegateProvider);
  }

  /**
   * Being static, this lets a caller that already holds the dependencies build the view model
   * without a factory instance.
   */
  public static ProfileViewModel newInstance(ProfileRepository profileRepository,
      SettingsRepository settingsRepository, Context context,
      AppEventDelegate appEventDelegate) {
    return new ProfileViewModel(profileRepository, settingsRepository, context, appEventDelegate);
  }
}
