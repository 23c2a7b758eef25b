/*
 * Registers RobotViewModel with Hilt's ViewModel lookup. BindsModule puts the instance into the
 * ViewModel map under its class name. KeyModule adds that same name to the key set, so the two
 * bindings pair up.
 */
package com.velbezo.elder.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RobotViewModel_HiltModules {
  private RobotViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.velbezo.elder.viewModel.RobotViewModel")
    public abstract ViewModel binds(RobotViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey on binds exactly, or the key set and the map will not line up.
      return "com.velbezo.elder.viewModel.RobotViewModel";
    }
  }
}
