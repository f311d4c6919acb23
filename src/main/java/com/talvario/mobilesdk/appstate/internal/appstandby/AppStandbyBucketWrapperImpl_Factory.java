package com.talvario.mobilesdk.appstate.internal.appstandby;

import F4.c_2;

import T4.a_2;

import android.app.usage.UsageStatsManager;

/**
 * get() fetches and casts the UsageStatsManager anew each call. A wrong type fails with
 * ClassCastException.
 */
public final class AppStandbyBucketWrapperImpl_Factory implements c_2 {
  private final a_2 usageStatsManagerProvider;

  public AppStandbyBucketWrapperImpl_Factory(
      a_2 usageStatsManagerProvider) {
    this.usageStatsManagerProvider = usageStatsManagerProvider;
  }

  @Override
  public AppStandbyBucketWrapperImpl get() {
    return newInstance((UsageStatsManager) usageStatsManagerProvider.get());
  }

  public static AppStandbyBucketWrapperImpl_Factory create(
      a_2 usageStatsManagerProvider) {
    return new AppStandbyBucketWrapperImpl_Factory(usageStatsManagerProvider);
  }

  /**
   * Bypasses the held source and uses the given manager.
   */
  public static AppStandbyBucketWrapperImpl newInstance(UsageStatsManager usageStatsManager) {
    return new AppStandbyBucketWrapperImpl(usageStatsManager);
  }
}
