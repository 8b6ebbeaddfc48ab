/*
 * Puts SharedProfileViewModel into a ViewModel map and into a boolean marker map, both keyed by
 * its class name rather than by a loaded Class object.
 */
package com.norrorex.main.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SharedProfileViewModel_HiltModules {
  private SharedProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SharedProfileViewModel.class)
    public abstract ViewModel binds(SharedProfileViewModel sharedProfileViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is fixed at true, so the entry only signals that this key is registered.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SharedProfileViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
