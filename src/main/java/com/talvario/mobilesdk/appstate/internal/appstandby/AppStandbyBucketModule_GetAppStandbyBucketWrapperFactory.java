package com.talvario.mobilesdk.appstate.internal.appstandby;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucketWrapper;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

import app.work.state.f_2;

/**
 * Resolves the build version right away but passes both wrapper sources on unresolved. This lets
 * the module build only the one it picks.
 */
public final class AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory implements c_2 {
  private final a_2 buildVersionProvider;

  private final a_2 implProvider;

  private final a_2 preApi28Provider;

  public AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory(
      a_2 buildVersionProvider,
      a_2 implProvider,
      a_2 preApi28Provider) {
    this.buildVersionProvider = buildVersionProvider;
    this.implProvider = implProvider;
    this.preApi28Provider = preApi28Provider;
  }

  @Override
  public AppStandbyBucketWrapper get() {
    // A new module lookup runs on every call, so a changed build version result would be seen.
    return getAppStandbyBucketWrapper((BuildVersion) buildVersionProvider.get(), implProvider, preApi28Provider);
  }

  /**
   * Returns a new factory per call.
   */
  public static AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory create(
      a_2 buildVersionProvider,
      a_2 implProvider,
      a_2 preApi28Provider) {
    return new AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory(buildVersionProvider, implProvider, preApi28Provider);
  }

  public static AppStandbyBucketWrapper getAppStandbyBucketWrapper(BuildVersion buildVersion,
      a_2 impl,
      a_2 preApi28) {
    AppStandbyBucketWrapper appStandbyBucketWrapper = AppStandbyBucketModule.INSTANCE.getAppStandbyBucketWrapper(buildVersion, impl, preApi28);
    f_2.y(appStandbyBucketWrapper);
    return appStandbyBucketWrapper;
  }
}
