package com.talvario.drivewell.features.crashAssist.ui.card;

import F4.c_2;

import T4.a_2;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;

/**
 * Builds CrashAssistCardViewModel from five injected sources. It keeps the sources themselves and
 * reads none of them until get() runs.
 */
public final class CrashAssistCardViewModel_Factory implements c_2<CrashAssistCardViewModel> {
  private final a_2<SavedStateHandle> savedStateHandleProvider;

  private final a_2<CrashAssistSettingsService> crashAssistSettingsServiceProvider;

  private final a_2<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  public CrashAssistCardViewModel_Factory(a_2<SavedStateHandle> savedStateHandleProvider,
      a_2<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
      a_2<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      a_2<Navigator> navigatorProvider, a_2<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
    this.navigatorProvider = navigatorProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
  }

  @Override
  public CrashAssistCardViewModel get() {
    // Each source's get() is called exactly once per call, in the order of the
    // CrashAssistCardViewModel constructor parameters. A reorder there has to be matched here and
    // in newInstance.
    return newInstance(savedStateHandleProvider.get(), crashAssistSettingsServiceProvider.get(), analyticsLoggerComposeHelperProvider.get(), navigatorProvider.get(), marketingMaterialsManagerProvider.get());
  }

  /**
   * Static entry point that matches the constructor. It always returns a new factory that wraps
   * the same five sources.
   */
  public static CrashAssistCardViewModel_Factory create(
      a_2<SavedStateHandle> savedStateHandleProvider,
      a_2<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
      a_2<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      a_2<Navigator> navigatorProvider,
      a_2<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    return new CrashAssistCardViewModel_Factory(savedStateHandleProvider, crashAssistSettingsServiceProvider, analyticsLoggerComposeHelperProvider, navigatorProvider, marketingMaterialsManagerProvider);
  }

  /**
   * Builds the view model from values that are already in hand. get() goes through here, so both
   * paths construct it the same way.
   */
  public static CrashAssistCardViewModel newInstance(SavedStateHandle savedStateHandle,
      CrashAssistSettingsService crashAssistSettingsService,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper, Navigator navigator,
      MarketingMaterialsManager marketingMaterialsManager) {
    return new CrashAssistCardViewModel(savedStateHandle, crashAssistSettingsService, analyticsLoggerComposeHelper, navigator, marketingMaterialsManager);
  }
}
