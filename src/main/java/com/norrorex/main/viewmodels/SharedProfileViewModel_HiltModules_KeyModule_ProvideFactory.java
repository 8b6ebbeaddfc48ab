/*
 * Supplies the KeyModule marker value as a boxed Boolean through one shared factory, which the
 * holder class creates on the first create() call; get() and provide() both delegate to
 * KeyModule.provide().
 */
package com.norrorex.main.viewmodels;

import dagger.internal.Factory;

public final class SharedProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SharedProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SharedProfileViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SharedProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharedProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
