/*
 * Dagger factory for AppModelActivityViewModel. Each call to get takes a CrashFlowFragmentManager
 * from its provider and passes it through newInstance to the constructor, so every call builds a
 * new view model. create wraps a provider in a factory, and newInstance can be called directly
 * when a manager is already at hand.
 */
package com.talvario.drivewell.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.crashAssist.data.service.CrashFlowFragmentManager;

public final class AppModelActivityViewModel_Factory implements Factory<AppModelActivityViewModel> {
  private final Provider<CrashFlowFragmentManager> crashFlowFragmentManagerProvider;

  public AppModelActivityViewModel_Factory(
      Provider<CrashFlowFragmentManager> crashFlowFragmentManagerProvider) {
    this.crashFlowFragmentManagerProvider = crashFlowFragmentManagerProvider;
  }

  @Override
  public AppModelActivityViewModel get() {
    return newInstance(crashFlowFragmentManagerProvider.get());
  }

  public static AppModelActivityViewModel_Factory create(
      Provider<CrashFlowFragmentManager> crashFlowFragmentManagerProvider) {
    return new AppModelActivityViewModel_Factory(crashFlowFragmentManagerProvider);
  }

  public static AppModelActivityViewModel newInstance(
      CrashFlowFragmentManager crashFlowFragmentManager) {
    return new AppModelActivityViewModel(crashFlowFragmentManager);
  }
}
