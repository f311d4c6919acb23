/*
 * Dagger factory that takes a CoreSdkVersions from a provider and builds the ConfigStore adapter
 * around it.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.CoreSdkVersions;

public final class SensorEngineSdkVersionsImpl_Factory implements Factory<SensorEngineSdkVersionsImpl> {
  private final Provider<CoreSdkVersions> coreSdkVersionsProvider;

  public SensorEngineSdkVersionsImpl_Factory(Provider<CoreSdkVersions> coreSdkVersionsProvider) {
    this.coreSdkVersionsProvider = coreSdkVersionsProvider;
  }

  @Override
  public SensorEngineSdkVersionsImpl get() {
    // The core versions object is fetched on each get and wrapped in a new adapter.
    return newInstance(coreSdkVersionsProvider.get());
  }

  public static SensorEngineSdkVersionsImpl_Factory create(
      Provider<CoreSdkVersions> coreSdkVersionsProvider) {
    return new SensorEngineSdkVersionsImpl_Factory(coreSdkVersionsProvider);
  }

  /**
   * Builds the adapter directly from a core versions object the caller already holds.
   */
  public static SensorEngineSdkVersionsImpl newInstance(CoreSdkVersions coreSdkVersions) {
    return new SensorEngineSdkVersionsImpl(coreSdkVersions);
  }
}
