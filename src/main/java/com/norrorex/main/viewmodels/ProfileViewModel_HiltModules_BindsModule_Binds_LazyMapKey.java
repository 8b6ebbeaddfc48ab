/*
 * Records ProfileViewModel's fully qualified name for its lazy ViewModel map key.
 */
package com.norrorex.main.viewmodels;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.norrorex.main.viewmodels.ProfileViewModel";

  static ProfileViewModel keepFieldType;
}
