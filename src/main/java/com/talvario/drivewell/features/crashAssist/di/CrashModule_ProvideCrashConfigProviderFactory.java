/*
 * Exposes CrashAssistConfigProviderImpl as a ConfigProvider<CrashAssistConfig> by obtaining the
 * impl from its provider on each get() and routing it through
 * CrashModule.INSTANCE.provideCrashConfigProvider. The static method can also be called with an
 * impl already in hand.
 */
package com.talvario.drivewell.features.crashAssist.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistConfigProviderImpl;

import dagger.internal.Preconditions;

public final class CrashModule_ProvideCrashConfigProviderFactory implements Factory<ConfigProvider<CrashAssistConfig>> {
  private final Provider<CrashAssistConfigProviderImpl> implProvider;

  public CrashModule_ProvideCrashConfigProviderFactory(
      Provider<CrashAssistConfigProviderImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ConfigProvider<CrashAssistConfig> get() {
    return provideCrashConfigProvider(implProvider.get());
  }

  /**
   * Only stores the provider; no impl is obtained until get() runs.
   */
  public static CrashModule_ProvideCrashConfigProviderFactory create(
      Provider<CrashAssistConfigProviderImpl> implProvider) {
    return new CrashModule_ProvideCrashConfigProviderFactory(implProvider);
  }

  public static ConfigProvider<CrashAssistConfig> provideCrashConfigProvider(
      CrashAssistConfigProviderImpl impl) {
    // Whatever the module method returns is passed on unchanged once checkNotNull confirms it is
    // non-null; a null throws NullPointerException.
    ConfigProvider<CrashAssistConfig> provider = CrashModule.INSTANCE.provideCrashConfigProvider(impl);
    Preconditions.checkNotNull(provider);
    return provider;
  }
}
