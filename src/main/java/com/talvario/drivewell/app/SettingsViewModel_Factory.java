package com.talvario.drivewell.app;

import F4.c_2;
import T4.a_2;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;

/**
 * Builds SettingsViewModel from three providers; each get() asks every provider again and returns
 * a new view model.
 */
public final class SettingsViewModel_Factory implements c_2 {
  private final a_2 crashConfigProvider;

  private final a_2 crashAssistSettingsServiceProvider;

  private final a_2 crashAssistPreferencesProvider;

  public SettingsViewModel_Factory(
      a_2 crashConfigProvider,
      a_2 crashAssistSettingsServiceProvider,
      a_2 crashAssistPreferencesProvider) {
    this.crashConfigProvider = crashConfigProvider;
    this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
    this.crashAssistPreferencesProvider = crashAssistPreferencesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The casts follow the constructor's parameter order; a provider yielding another type fails
    // here with a ClassCastException.
    return newInstance((ConfigProvider) crashConfigProvider.get(), (CrashAssistSettingsService) crashAssistSettingsServiceProvider.get(), (DataStore) crashAssistPreferencesProvider.get());
  }

  public static SettingsViewModel_Factory create(
      a_2 crashConfigProvider,
      a_2 crashAssistSettingsServiceProvider,
      a_2 crashAssistPreferencesProvider) {
    return new SettingsViewModel_Factory(crashConfigProvider, crashAssistSettingsServiceProvider, crashAssistPreferencesProvider);
  }

  /**
   * Builds directly from given dependencies, without consulting any provider.
   */
  public static SettingsViewModel newInstance(
      ConfigProvider<CrashAssistConfig> crashConfig,
      CrashAssistSettingsService crashAssistSettingsService,
      DataStore crashAssistPreferences) {
    return new SettingsViewModel(crashConfig, crashAssistSettingsService, crashAssistPreferences);
  }
}
