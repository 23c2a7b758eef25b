/*
 * Registers HomeViewModel with Hilt's ViewModel lookup through two bindings. BindsModule puts the
 * instance into the ViewModel map under its class name. KeyModule adds that same name to the key
 * set, so both bindings refer to the same ViewModel.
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

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.velbezo.elder.viewModel.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey above, or the key set and the map will not line up.
      return "com.velbezo.elder.viewModel.HomeViewModel";
    }
  }
}
