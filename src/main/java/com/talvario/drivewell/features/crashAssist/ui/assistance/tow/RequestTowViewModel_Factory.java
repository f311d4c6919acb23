/*
 * Builds RequestTowViewModel instances for Dagger from four providers: saved state, a crash assist
 * config provider, the analytics helper and the marketing materials manager. Each get() resolves
 * all four providers and forwards them to newInstance, which calls the constructor. create() is
 * the static entry point that builds the factory from those providers.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;

public final class RequestTowViewModel_Factory implements Factory<RequestTowViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The view model receives a ConfigProvider for CrashAssistConfig, not a CrashAssistConfig value
   * itself.
   */
  private final Provider<ConfigProvider<CrashAssistConfig>> configProvider;

  private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  public RequestTowViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigProvider<CrashAssistConfig>> configProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configProvider = configProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
  }

  @Override
  public RequestTowViewModel get() {
    // The order here differs from the tips factory: the analytics helper comes before the
    // marketing manager, matching this constructor's parameter list. Every call builds a new view
    // model.
    return newInstance(savedStateHandleProvider.get(), configProvider.get(), analyticsLoggerComposeHelperProvider.get(), marketingMaterialsManagerProvider.get());
  }

  public static RequestTowViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigProvider<CrashAssistConfig>> configProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    return new RequestTowViewModel_Factory(savedStateHandleProvider, configProvider, analyticsLoggerComposeHelperProvider, marketingMaterialsManagerProvider);
  }

  /**
   * Tests can call this directly with ready-made dependencies, bypassing the providers.
   */
  public static RequestTowViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfigProvider<CrashAssistConfig> configProvider,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper,
      MarketingMaterialsManager marketingMaterialsManager) {
    return new RequestTowViewModel(savedStateHandle, configProvider, analyticsLoggerComposeHelper, marketingMaterialsManager);
  }
}
