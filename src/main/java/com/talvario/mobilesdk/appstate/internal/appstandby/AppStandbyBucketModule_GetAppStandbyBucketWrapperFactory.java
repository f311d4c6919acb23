/*
 * Dagger factory that exposes the module's version-based choice of standby-bucket wrapper. get()
 * resolves the BuildVersion right away but forwards the two implementation providers unresolved,
 * so the module can pick one and leave the other unbuilt. The static getAppStandbyBucketWrapper
 * delegates to the module singleton and then rejects a null result.
 */
package com.talvario.mobilesdk.appstate.internal.appstandby;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucketWrapper;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

import dagger.internal.Preconditions;

public final class AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory implements Factory {
  private final Provider buildVersionProvider;

  private final Provider implProvider;

  private final Provider preApi28Provider;

  public AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory(
      Provider buildVersionProvider,
      Provider implProvider,
      Provider preApi28Provider) {
    this.buildVersionProvider = buildVersionProvider;
    this.implProvider = implProvider;
    this.preApi28Provider = preApi28Provider;
  }

  @Override
  public AppStandbyBucketWrapper get() {
    return getAppStandbyBucketWrapper((BuildVersion) buildVersionProvider.get(), implProvider, preApi28Provider);
  }

  public static AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory create(
      Provider buildVersionProvider,
      Provider implProvider,
      Provider preApi28Provider) {
    return new AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory(buildVersionProvider, implProvider, preApi28Provider);
  }

  /**
   * Can be called directly with a BuildVersion already in hand, without creating this factory;
   * both providers must still be passed, although only one is used.
   */
  public static AppStandbyBucketWrapper getAppStandbyBucketWrapper(BuildVersion buildVersion,
      Provider impl,
      Provider preApi28) {
    AppStandbyBucketWrapper appStandbyBucketWrapper = AppStandbyBucketModule.INSTANCE.getAppStandbyBucketWrapper(buildVersion, impl, preApi28);
    // Guarantees that the provides method never hands Dagger a null; the module has already
    // checked the chosen instance, so this is a second check on the same value.
    Preconditions.checkNotNullFromProvides(appStandbyBucketWrapper);
    return appStandbyBucketWrapper;
  }
}
