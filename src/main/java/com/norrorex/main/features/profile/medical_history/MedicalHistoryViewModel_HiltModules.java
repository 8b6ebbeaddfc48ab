package com.norrorex.main.features.profile.medical_history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MedicalHistoryViewModel_HiltModules {
  private MedicalHistoryViewModel_HiltModules() {
  }

  /**
   * Puts the view model into the ViewModel map under its class key.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MedicalHistoryViewModel.class)
    public abstract ViewModel binds(MedicalHistoryViewModel vm);
  }

  /**
   * Marks the same class key as present in the map; the value is always true.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MedicalHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
