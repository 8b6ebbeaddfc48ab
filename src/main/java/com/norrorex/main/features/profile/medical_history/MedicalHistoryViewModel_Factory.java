/*
 * Builds MedicalHistoryViewModel for Dagger from a single repository provider. get reads the
 * provider and passes the repository to newInstance, which calls the constructor. Both create
 * overloads produce the same factory, the javax.inject one after wrapping through
 * Providers.asDaggerProvider.
 */
package com.norrorex.main.features.profile.medical_history;

import com.norrorex.main.data.repositories.MedicalHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MedicalHistoryViewModel_Factory implements Factory<MedicalHistoryViewModel> {
  private final Provider<MedicalHistoryRepository> medicalHistoryRepositoryProvider;

  public MedicalHistoryViewModel_Factory(
      Provider<MedicalHistoryRepository> medicalHistoryRepositoryProvider) {
    this.medicalHistoryRepositoryProvider = medicalHistoryRepositoryProvider;
  }

  // Asks the provider again on each call and always returns a new view model. Any sharing of the
  // repository depends on the provider's scope, not on this factory.
  @Override
  public MedicalHistoryViewModel get() {
    return newInstance(medicalHistoryRepositoryProvider.get());
  }

  public static MedicalHistoryViewModel_Factory create(
      javax.inject.Provider<MedicalHistoryRepository> medicalHistoryRepositoryProvider) {
    return new MedicalHistoryViewModel_Factory(Providers.asDaggerProvider(medicalHistoryRepositoryProvider));
  }

  public static MedicalHistoryViewModel_Factory create(
      Provider<MedicalHistoryRepository> medicalHistoryRepositoryProvider) {
    return new MedicalHistoryViewModel_Factory(medicalHistoryRepositoryProvider);
  }

  public static MedicalHistoryViewModel newInstance(
      MedicalHistoryRepository medicalHistoryRepository) {
    return new MedicalHistoryViewModel(medicalHistoryRepository);
  }
}
