package com.talvario.sdk.internal.util;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;

public final class DeviceIdProviderImpl_Factory implements Factory<DeviceIdProviderImpl> {
  private final Provider<AppInfoManager> sourceProvider;

  public DeviceIdProviderImpl_Factory(Provider<AppInfoManager> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DeviceIdProviderImpl get() {
    // Passes the provider itself rather than a resolved instance, so get() never resolves
    // AppInfoManager here.
    return newInstance(sourceProvider);
  }

  public static DeviceIdProviderImpl_Factory create(
      Provider<AppInfoManager> sourceProvider) {
    return new DeviceIdProviderImpl_Factory(sourceProvider);
  }

  /**
   * Takes a Provider, not an AppInfoManager instance.
   */
  public static DeviceIdProviderImpl newInstance(Provider<AppInfoManager> appInfoManager) {
    return new DeviceIdProviderImpl(appInfoManager);
  }
}
