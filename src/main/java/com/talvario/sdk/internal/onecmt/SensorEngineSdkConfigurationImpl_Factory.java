/*
 * Dagger factory that builds SensorEngineSdkConfigurationImpl from the internal SDK configuration
 * obtained through a provider.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.InternalConfiguration;

public final class SensorEngineSdkConfigurationImpl_Factory implements Factory<SensorEngineSdkConfigurationImpl> {
  private final Provider<InternalConfiguration> internalConfigurationProvider;

  public SensorEngineSdkConfigurationImpl_Factory(
      Provider<InternalConfiguration> internalConfigurationProvider) {
    this.internalConfigurationProvider = internalConfigurationProvider;
  }

  @Override
  public SensorEngineSdkConfigurationImpl get() {
    // The provider is read on every get, so each call wraps whatever configuration object the
    // provider returns at that time.
    return newInstance(internalConfigurationProvider.get());
  }

  public static SensorEngineSdkConfigurationImpl_Factory create(
      Provider<InternalConfiguration> internalConfigurationProvider) {
    return new SensorEngineSdkConfigurationImpl_Factory(internalConfigurationProvider);
  }

  /**
   * Direct construction path that needs no provider, used by get.
   */
  public static SensorEngineSdkConfigurationImpl newInstance(
      InternalConfiguration internalConfiguration) {
    return new SensorEngineSdkConfigurationImpl(internalConfiguration);
  }
}
