/*
 * Builds RobotViewModel instances for Dagger. get() asks the stored provider for the Application
 * on each call and passes it to newInstance, which calls the constructor directly. create only
 * wraps a provider.
 */
package com.velbezo.elder.viewModel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RobotViewModel_Factory implements Factory<RobotViewModel> {
  private final Provider<Application> applicationProvider;

  public RobotViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RobotViewModel get() {
    // Each call constructs a new RobotViewModel.
    return newInstance(applicationProvider.get());
  }

  public static RobotViewModel_Factory create(Provider<Application> applicationProvider) {
    return new RobotViewModel_Factory(applicationProvider);
  }

  public static RobotViewModel newInstance(Application application) {
    return new RobotViewModel(application);
  }
}
