/*
 * Builds EditProfileViewModel for Dagger. The factory holds a provider for each constructor
 * argument, and get pulls a repository and an event delegate from them and passes both to
 * newInstance. The two create overloads differ only in provider type: javax.inject providers are
 * first wrapped by Providers.asDaggerProvider.
 */
package com.norrorex.main.features.profile.edit;

import com.norrorex.main.core.di.AppEventDelegate;
import com.norrorex.main.data.repositories.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AppEventDelegate> appEventDelegateProvider;

  public EditProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AppEventDelegate> appEventDelegateProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.appEventDelegateProvider = appEventDelegateProvider;
  }

  // Queries each provider anew and constructs a new view model on every call. The argument order
  // must match EditProfileViewModel's constructor, with the repository first.
  @Override
  public EditProfileViewModel get() {
    return newInstance(profileRepositoryProvider.get(), appEventDelegateProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<AppEventDelegate> appEventDelegateProvider) {
    return new EditProfileViewModel_Factory(Providers.asDaggerProvider(profileRepositoryProvider), Providers.asDaggerProvider(appEventDelegateProvider));
  }

  public static EditProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AppEventDelegate> appEventDelegateProvider) {
    return new EditProfileViewModel_Factory(profileRepositoryProvider, appEventDelegateProvider);
  }

  // Needs no providers. get and any caller holding both values share this one construction path.
  public static EditProfileViewModel newInstance(ProfileRepository profileRepository,
      AppEventDelegate appEventDelegate) {
    return new EditProfileViewModel(profileRepository, appEventDelegate);
  }
}
