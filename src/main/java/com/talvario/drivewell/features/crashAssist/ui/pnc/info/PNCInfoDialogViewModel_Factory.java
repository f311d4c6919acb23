package com.talvario.drivewell.features.crashAssist.ui.pnc.info;

import F4.c_2;

import T4.a_2;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;

/**
 * Builds a PNCInfoDialogViewModel from four providers. It keeps no view model between calls.
 */
public final class PNCInfoDialogViewModel_Factory implements c_2<PNCInfoDialogViewModel> {
  private final a_2<SavedStateHandle> savedStateHandleProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  private final a_2<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  public PNCInfoDialogViewModel_Factory(a_2<SavedStateHandle> savedStateHandleProvider,
      a_2<Navigator> navigatorProvider,
      a_2<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      a_2<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
  }

  @Override
  public PNCInfoDialogViewModel get() {
    // Every get() queries all four providers, in constructor order, and returns a new view model.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), marketingMaterialsManagerProvider.get(), analyticsLoggerComposeHelperProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static PNCInfoDialogViewModel_Factory create(
      a_2<SavedStateHandle> savedStateHandleProvider,
      a_2<Navigator> navigatorProvider,
      a_2<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      a_2<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    return new PNCInfoDialogViewModel_Factory(savedStateHandleProvider, navigatorProvider, marketingMaterialsManagerProvider, analyticsLoggerComposeHelperProvider);
  }

  /**
   * Skips the providers, so the caller passes every dependency. The argument order must match the
   * PNCInfoDialogViewModel constructor.
   */
  public static PNCInfoDialogViewModel newInstance(SavedStateHandle savedStateHandle,
      Navigator navigator, MarketingMaterialsManager marketingMaterialsManager,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper) {
    return new PNCInfoDialogViewModel(savedStateHandle, navigator, marketingMaterialsManager, analyticsLoggerComposeHelper);
  }
}
