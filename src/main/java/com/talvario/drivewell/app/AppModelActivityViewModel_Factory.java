package com.talvario.drivewell.app;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.crashAssist.data.service.CrashFlowFragmentManager;

/**
 * Builds AppModelActivityViewModel from the crash flow fragment manager provider. Each get()
 * resolves the provider again and returns a new view model.
 */
public final class AppModelActivityViewModel_Factory implements c_2<AppModelActivityViewModel> {
  private final a_2<CrashFlowFragmentManager> crashFlowFragmentManagerProvider;

  public AppModelActivityViewModel_Factory(
      a_2<CrashFlowFragmentManager> crashFlowFragmentManagerProvider) {
    this.crashFlowFragmentManagerProvider = crashFlowFragmentManagerProvider;
  }

  @Override
  public AppModelActivityViewModel get() {
    return newInstance(crashFlowFragmentManagerProvider.get());
  }

  public static AppModelActivityViewModel_Factory create(
      a_2<CrashFlowFragmentManager> crashFlowFragmentManagerProvider) {
    return new AppModelActivityViewModel_Factory(crashFlowFragmentManagerProvider);
  }

  public static AppModelActivityViewModel newInstance(
      CrashFlowFragmentManager crashFlowFragmentManager) {
    return new AppModelActivityViewModel(crashFlowFragmentManager);
  }
}
