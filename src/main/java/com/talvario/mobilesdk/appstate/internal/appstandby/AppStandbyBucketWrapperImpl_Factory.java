/*
 * Dagger factory that builds AppStandbyBucketWrapperImpl from a provider of UsageStatsManager.
 * get() fetches the manager and casts it before calling newInstance. create() returns a new
 * factory on each call, and newInstance lets callers construct the wrapper directly.
 */
package com.talvario.mobilesdk.appstate.internal.appstandby;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.usage.UsageStatsManager;

public final class AppStandbyBucketWrapperImpl_Factory implements Factory {
  private final Provider usageStatsManagerProvider;

  public AppStandbyBucketWrapperImpl_Factory(
      Provider usageStatsManagerProvider) {
    this.usageStatsManagerProvider = usageStatsManagerProvider;
  }

  @Override
  public AppStandbyBucketWrapperImpl get() {
    // A null manager passes the cast but is rejected by the wrapper's constructor check.
    return newInstance((UsageStatsManager) usageStatsManagerProvider.get());
  }

  public static AppStandbyBucketWrapperImpl_Factory create(
      Provider usageStatsManagerProvider) {
    return new AppStandbyBucketWrapperImpl_Factory(usageStatsManagerProvider);
  }

  public static AppStandbyBucketWrapperImpl newInstance(UsageStatsManager usageStatsManager) {
    return new AppStandbyBucketWrapperImpl(usageStatsManager);
  }
}
