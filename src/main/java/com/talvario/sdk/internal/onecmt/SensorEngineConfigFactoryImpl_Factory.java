/*
 * Dagger factory that makes SensorEngineConfigFactoryImpl instances. get pulls the service
 * configuration and the internal configuration from their providers and hands both to newInstance.
 * create only wraps the two providers into a factory.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.types.ServiceConfiguration;

public final class SensorEngineConfigFactoryImpl_Factory implements Factory<SensorEngineConfigFactoryImpl> {
  private final Provider<ServiceConfiguration> serviceConfigurationProvider;

  private final Provider<InternalConfiguration> internalConfigurationProvider;

  public SensorEngineConfigFactoryImpl_Factory(
      Provider<ServiceConfiguration> serviceConfigurationProvider,
      Provider<InternalConfiguration> internalConfigurationProvider) {
    this.serviceConfigurationProvider = serviceConfigurationProvider;
    this.internalConfigurationProvider = internalConfigurationProvider;
  }

  @Override
  public SensorEngineConfigFactoryImpl get() {
    // Each call reads both providers once and builds a new instance. The arguments must follow the
    // constructor order, with the service configuration first.
    return newInstance(serviceConfigurationProvider.get(), internalConfigurationProvider.get());
  }

  public static SensorEngineConfigFactoryImpl_Factory create(
      Provider<ServiceConfiguration> serviceConfigurationProvider,
      Provider<InternalConfiguration> internalConfigurationProvider) {
    return new SensorEngineConfigFactoryImpl_Factory(serviceConfigurationProvider, internalConfigurationProvider);
  }

  /**
   * Builds the object directly from values the caller already holds, without going through any
   * provider.
   */
  public static SensorEngineConfigFactoryImpl newInstance(ServiceConfiguration serviceConfiguration,
      InternalConfiguration internalConfig) {
    return new SensorEngineConfigFactoryImpl(serviceConfiguration, internalConfig);
  }
}
