/*
 * Holds the string key for the ViewModel-map binding, which must equal SettingsViewModel's fully
 * qualified name.
 */
package com.norrorex.main.features.profile.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.norrorex.main.features.profile.settings.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
