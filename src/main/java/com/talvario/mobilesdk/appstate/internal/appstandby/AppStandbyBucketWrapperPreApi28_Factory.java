/*
 * Dagger factory for the pre-28 wrapper, with no dependencies: create() hands out one shared
 * factory kept in a holder class, while get() and newInstance() each return a new wrapper object.
 */
package com.talvario.mobilesdk.appstate.internal.appstandby;

import dagger.internal.Factory;

public final class AppStandbyBucketWrapperPreApi28_Factory implements Factory {
  @Override
  public AppStandbyBucketWrapperPreApi28 get() {
    return newInstance();
  }

  public static AppStandbyBucketWrapperPreApi28_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppStandbyBucketWrapperPreApi28 newInstance() {
    return new AppStandbyBucketWrapperPreApi28();
  }

  public static final class InstanceHolder {
    /**
     * Initialized only when create() first touches InstanceHolder, so the shared factory is built
     * lazily.
     */
    private static final AppStandbyBucketWrapperPreApi28_Factory INSTANCE = new AppStandbyBucketWrapperPreApi28_Factory();

    private InstanceHolder() {}
  }
}
