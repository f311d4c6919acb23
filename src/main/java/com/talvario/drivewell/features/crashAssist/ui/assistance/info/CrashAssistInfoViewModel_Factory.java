/*
 * Builds CrashAssistInfoViewModel instances for Dagger from four providers: a saved-state handle,
 * a navigator, an analytics logger helper and a marketing materials manager. The constructor or
 * create stores the providers, and each get call resolves them and hands the values to
 * newInstance, which calls the view model constructor in that fixed order.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.info;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;

public final class CrashAssistInfoViewModel_Factory implements Factory<CrashAssistInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  /**
   * Keeps providers rather than values, so each dependency is resolved only when get runs, not
   * when the factory is built.
   */
  public CrashAssistInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
  }

  @Override
  public CrashAssistInfoViewModel get() {
    // Asks every provider again on each call, so whether two view models share a dependency is up
    // to the providers, not this factory.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), analyticsLoggerComposeHelperProvider.get(), marketingMaterialsManagerProvider.get());
  }

  public static CrashAssistInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Navigator> navigatorProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    return new CrashAssistInfoViewModel_Factory(savedStateHandleProvider, navigatorProvider, analyticsLoggerComposeHelperProvider, marketingMaterialsManagerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, bypassing the providers; the
   * argument order must match the view model constructor.
   */
  public static CrashAssistInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      Navigator navigator, AnalyticsLoggerComposeHelper analyticsLogger,
      MarketingMaterialsManager marketingMaterialsManager) {
    return new CrashAssistInfoViewModel(savedStateHandle, navigator, analyticsLogger, marketingMaterialsManager);
  }
}
