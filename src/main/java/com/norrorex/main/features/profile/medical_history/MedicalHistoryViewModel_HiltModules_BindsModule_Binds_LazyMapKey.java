/*
 * Holds MedicalHistoryViewModel's fully qualified name as the BindsModule lazy map key; renaming
 * or moving the class requires updating it.
 */
package com.norrorex.main.features.profile.medical_history;

public final class MedicalHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MedicalHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norrorex.main.features.profile.medical_history.MedicalHistoryViewModel";
}
