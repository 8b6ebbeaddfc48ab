/*
 * Holds SharedProfileViewModel's class name, which is the key of its boolean marker map entry.
 */
package com.norrorex.main.viewmodels;

public final class SharedProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.norrorex.main.viewmodels.SharedProfileViewModel";

  static SharedProfileViewModel keepFieldType;
}
