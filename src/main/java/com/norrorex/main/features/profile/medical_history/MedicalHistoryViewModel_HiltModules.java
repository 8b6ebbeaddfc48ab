/*
 * Enrolls MedicalHistoryViewModel with Hilt's view model support through two modules keyed by the
 * same lazy class key. BindsModule, installed in ViewModelComponent, puts the view model into the
 * HiltViewModelMap. KeyModule, installed in ActivityRetainedComponent, puts a true entry into the
 * HiltViewModelMap.KeySet.
 */
package com.norrorex.main.features.profile.medical_history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MedicalHistoryViewModel_HiltModules {
  private MedicalHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MedicalHistoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MedicalHistoryViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; the entry's class key is what lists the view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MedicalHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
