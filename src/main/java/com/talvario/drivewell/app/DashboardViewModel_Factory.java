/*
 * Dagger factory that builds a DashboardViewModel from three providers. It resolves each
 * dependency through get() whenever a view model is requested.
 */
package com.talvario.drivewell.app;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider;

  private final Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;

  /**
   * Raw DataStore type, matching the unparameterised constructor argument.
   */
  private final Provider<DataStore> preferencesProvider;

  public DashboardViewModel_Factory(
      Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider,
      Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
      Provider<DataStore> preferencesProvider) {
    this.crashAssistConfigProvider = crashAssistConfigProvider;
    this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Dependencies are fetched in constructor order: crash-assist config, settings service, then
    // the preferences DataStore.
    return newInstance(crashAssistConfigProvider.get(), crashAssistSettingsServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get() is called.
   */
  public static DashboardViewModel_Factory create(
      Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider,
      Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
      Provider<DataStore> preferencesProvider) {
    return new DashboardViewModel_Factory(crashAssistConfigProvider, crashAssistSettingsServiceProvider, preferencesProvider);
  }

  /**
   * Builds the view model without providers when the caller already holds the three instances.
   */
  public static DashboardViewModel newInstance(
      ConfigProvider<CrashAssistConfig> crashAssistConfig,
      CrashAssistSettingsService crashAssistSettingsService, DataStore preferences) {
    return new DashboardViewModel(crashAssistConfig, crashAssistSettingsService, preferences);
  }
}
