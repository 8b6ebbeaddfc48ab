/*
 * Holds EditProfileViewModel's fully qualified name as the KeyModule lazy map key; renaming or
 * moving the class requires updating it.
 */
package com.norrorex.main.features.profile.edit;

public final class EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EditProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norrorex.main.features.profile.edit.EditProfileViewModel";
}
