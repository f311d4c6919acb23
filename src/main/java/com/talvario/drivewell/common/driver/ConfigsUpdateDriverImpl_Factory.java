/*
 * Dagger factory that builds ConfigsUpdateDriverImpl. get asks its Provider for the config
 * provider on every call and passes it to newInstance, so each get yields a new driver. create
 * only wraps a Provider in a factory. newInstance builds the driver directly from a dependency the
 * caller already holds.
 */
package com.talvario.drivewell.common.driver;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;

public final class ConfigsUpdateDriverImpl_Factory implements Factory<ConfigsUpdateDriverImpl> {
  private final Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider;

  public ConfigsUpdateDriverImpl_Factory(
      Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider) {
    this.crashAssistConfigProvider = crashAssistConfigProvider;
  }

  @Override
  public ConfigsUpdateDriverImpl get() {
    return newInstance(crashAssistConfigProvider.get());
  }

  public static ConfigsUpdateDriverImpl_Factory create(
      Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider) {
    return new ConfigsUpdateDriverImpl_Factory(crashAssistConfigProvider);
  }

  public static ConfigsUpdateDriverImpl newInstance(
      ConfigProvider<CrashAssistConfig> crashAssistConfigProvider) {
    return new ConfigsUpdateDriverImpl(crashAssistConfigProvider);
  }
}
