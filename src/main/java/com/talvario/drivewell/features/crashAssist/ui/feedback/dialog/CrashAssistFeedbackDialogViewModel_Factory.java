/*
 * Builds CrashAssistFeedbackDialogViewModel for Dagger's Factory interface from five stored
 * providers. get() resolves each provider on every call, casts the results and passes them to
 * newInstance, which calls the constructor in the same argument order.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;

public final class CrashAssistFeedbackDialogViewModel_Factory implements Factory {
  private final Provider savedStateHandleProvider;

  private final Provider navigatorProvider;

  private final Provider marketingMaterialsManagerProvider;

  /**
   * Supplies the config object that the ViewModel receives as its crashConfig argument.
   */
  private final Provider crashConfigProvider;

  private final Provider analyticsLoggerComposeHelperProvider;

  /**
   * Only stores the providers. No dependency is created until get() runs.
   */
  public CrashAssistFeedbackDialogViewModel_Factory(
      Provider savedStateHandleProvider, Provider navigatorProvider,
      Provider marketingMaterialsManagerProvider,
      Provider crashConfigProvider,
      Provider analyticsLoggerComposeHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    this.crashConfigProvider = crashConfigProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
  }

  @Override
  public CrashAssistFeedbackDialogViewModel get() {
    // A provider whose type does not match its cast throws a ClassCastException here, at creation
    // time.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (Navigator) navigatorProvider.get(), (MarketingMaterialsManager) marketingMaterialsManagerProvider.get(), (ConfigProvider) crashConfigProvider.get(), (AnalyticsLoggerComposeHelper) analyticsLoggerComposeHelperProvider.get());
  }

  public static CrashAssistFeedbackDialogViewModel_Factory create(
      Provider savedStateHandleProvider, Provider navigatorProvider,
      Provider marketingMaterialsManagerProvider,
      Provider crashConfigProvider,
      Provider analyticsLoggerComposeHelperProvider) {
    // Takes the same arguments as the constructor. The raw Provider parameters let misordered
    // arguments compile, so the order must match the constructor's.
    return new CrashAssistFeedbackDialogViewModel_Factory(savedStateHandleProvider, navigatorProvider, marketingMaterialsManagerProvider, crashConfigProvider, analyticsLoggerComposeHelperProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build the dialog ViewModel without any
   * providers.
   */
  public static CrashAssistFeedbackDialogViewModel newInstance(SavedStateHandle savedStateHandle,
      Navigator navigator, MarketingMaterialsManager marketingMaterialsManager,
      ConfigProvider<CrashAssistConfig> crashConfig,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper) {
    return new CrashAssistFeedbackDialogViewModel(savedStateHandle, navigator, marketingMaterialsManager, crashConfig, analyticsLoggerComposeHelper);
  }
}
