/*
 * Builds CrashAssistTipsViewModel instances for Dagger. The factory keeps one Provider per
 * constructor dependency. Each get() call pulls a value from all four providers and passes them to
 * newInstance, which calls the constructor directly. create() wraps a set of providers in a new
 * factory, and newInstance can be called on its own when the four dependencies are already at
 * hand.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;

public final class CrashAssistTipsViewModel_Factory implements Factory<CrashAssistTipsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  public CrashAssistTipsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
  }

  @Override
  public CrashAssistTipsViewModel get() {
    // The argument order must match the constructor: saved state, navigator, marketing materials,
    // then analytics helper. Nothing is cached here, so every get() returns a new view model.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), marketingMaterialsManagerProvider.get(), analyticsLoggerComposeHelperProvider.get());
  }

  public static CrashAssistTipsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Navigator> navigatorProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    return new CrashAssistTipsViewModel_Factory(savedStateHandleProvider, navigatorProvider, marketingMaterialsManagerProvider, analyticsLoggerComposeHelperProvider);
  }

  /**
   * This skips the providers entirely, so a test can pass concrete objects straight to the
   * constructor.
   */
  public static CrashAssistTipsViewModel newInstance(SavedStateHandle savedStateHandle,
      Navigator navigator, MarketingMaterialsManager marketingMaterialsManager,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper) {
    return new CrashAssistTipsViewModel(savedStateHandle, navigator, marketingMaterialsManager, analyticsLoggerComposeHelper);
  }
}
