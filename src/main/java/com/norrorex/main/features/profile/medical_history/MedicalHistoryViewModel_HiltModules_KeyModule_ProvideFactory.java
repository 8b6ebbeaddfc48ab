/*
 * Adapts KeyModule.provide into a Dagger Factory of Boolean, so get returns true.
 */
package com.norrorex.main.features.profile.medical_history;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MedicalHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Every call returns one shared instance. The holder class is initialized, and the instance
  // built, only on first access.
  public static MedicalHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MedicalHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MedicalHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MedicalHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
