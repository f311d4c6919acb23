package com.talvario.sdk.internal.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdProviderImpl_Factory implements Factory<DeviceIdProviderImpl> {
  private final Provider<ApplicationInfoProvider> sourceProvider;

  public DeviceIdProviderImpl_Factory(Provider<ApplicationInfoProvider> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DeviceIdProviderImpl get() {
    // Passes the provider itself rather than a resolved instance, so get() never resolves
    // ApplicationInfoProvider here.
    return newInstance(sourceProvider);
  }

  public static DeviceIdProviderImpl_Factory create(
      Provider<ApplicationInfoProvider> sourceProvider) {
    return new DeviceIdProviderImpl_Factory(sourceProvider);
  }

  /**
   * Takes a Provider, not an ApplicationInfoProvider instance.
   */
  public static DeviceIdProviderImpl newInstance(Provider<ApplicationInfoProvider> appInfoManager) {
    return new DeviceIdProviderImpl(appInfoManager);
  }
}
