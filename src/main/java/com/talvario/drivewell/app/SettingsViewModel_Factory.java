/*
 * Creates SettingsViewModel instances for Dagger from three Providers held since construction.
 * Each get call pulls a current value from every provider, casts each to the config provider,
 * settings service or DataStore type, and hands all three to newInstance, which calls the
 * constructor in that order. create is a static wrapper around the constructor.
 */
package com.talvario.drivewell.app;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;

public final class SettingsViewModel_Factory implements Factory {
  private final Provider crashConfigProvider;

  private final Provider crashAssistSettingsServiceProvider;

  private final Provider crashAssistPreferencesProvider;

  public SettingsViewModel_Factory(
      Provider crashConfigProvider,
      Provider crashAssistSettingsServiceProvider,
      Provider crashAssistPreferencesProvider) {
    this.crashConfigProvider = crashConfigProvider;
    this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
    this.crashAssistPreferencesProvider = crashAssistPreferencesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Argument order must match newInstance and the SettingsViewModel constructor; a provider
    // yielding the wrong type fails here with a ClassCastException.
    return newInstance((ConfigProvider) crashConfigProvider.get(), (CrashAssistSettingsService) crashAssistSettingsServiceProvider.get(), (DataStore) crashAssistPreferencesProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider crashConfigProvider,
      Provider crashAssistSettingsServiceProvider,
      Provider crashAssistPreferencesProvider) {
    return new SettingsViewModel_Factory(crashConfigProvider, crashAssistSettingsServiceProvider, crashAssistPreferencesProvider);
  }

  public static SettingsViewModel newInstance(
      ConfigProvider<CrashAssistConfig> crashConfig,
      CrashAssistSettingsService crashAssistSettingsService,
      DataStore crashAssistPreferences) {
    return new SettingsViewModel(crashConfig, crashAssistSettingsService, crashAssistPreferences);
  }
}
