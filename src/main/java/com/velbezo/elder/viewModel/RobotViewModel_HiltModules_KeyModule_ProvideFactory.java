/*
 * Exposes KeyModule.provide as a Factory<String>. Every call to create returns one shared
 * instance, and provide rejects a null result through Preconditions.
 */
package com.velbezo.elder.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RobotViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RobotViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RobotViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this holder once, on first use by create(), so no locking is needed.
     */
    private static final RobotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RobotViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
