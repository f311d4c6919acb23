/*
 * Supplies InternalNotificationConfigurationFactory instances for Dagger from a provider of
 * CmtFgs.Configuration. create stores the provider, and get() reads it and hands the value to
 * newInstance.
 */
package com.talvario.mobilesdk.fgs.internal.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgs;

public final class InternalNotificationConfigurationFactory_Factory implements Factory {
  private final Provider<CmtFgs.Configuration> configProvider;

  public InternalNotificationConfigurationFactory_Factory(Provider<CmtFgs.Configuration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public InternalNotificationConfigurationFactory get() {
    // Nothing is cached: every call reads the configuration provider afresh and constructs a new
    // factory from the value it returns.
    return newInstance(configProvider.get());
  }

  public static InternalNotificationConfigurationFactory_Factory create(
      Provider<CmtFgs.Configuration> configProvider) {
    return new InternalNotificationConfigurationFactory_Factory(configProvider);
  }

  public static InternalNotificationConfigurationFactory newInstance(CmtFgs.Configuration config) {
    return new InternalNotificationConfigurationFactory(config);
  }
}
