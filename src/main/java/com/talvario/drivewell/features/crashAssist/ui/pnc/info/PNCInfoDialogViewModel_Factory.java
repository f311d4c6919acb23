/*
 * Builds PNCInfoDialogViewModel instances from four providers for saved state, navigation,
 * marketing materials and analytics logging. The constructor and create() only store the
 * providers, and nothing is resolved until get() runs. Each get() asks every provider for a value
 * at that moment and passes the values to newInstance, which calls the view model constructor, so
 * every call yields a new view model. newInstance can also be used directly by callers that
 * already hold resolved values.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.info;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;

public final class PNCInfoDialogViewModel_Factory implements Factory<PNCInfoDialogViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  public PNCInfoDialogViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
  }

  @Override
  public PNCInfoDialogViewModel get() {
    // Values are fetched in the same order as the view model constructor's parameters, and that
    // order must match newInstance; if the constructor's parameters change, this line, newInstance
    // and create must change together.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), marketingMaterialsManagerProvider.get(), analyticsLoggerComposeHelperProvider.get());
  }

  public static PNCInfoDialogViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    // Only wraps the providers; no provider is asked for a value until get() is called.
    return new PNCInfoDialogViewModel_Factory(savedStateHandleProvider, navigatorProvider, marketingMaterialsManagerProvider, analyticsLoggerComposeHelperProvider);
  }

  /**
   * Performs no checks of its own, so any null argument goes straight to the view model
   * constructor.
   */
  public static PNCInfoDialogViewModel newInstance(SavedStateHandle savedStateHandle,
      Navigator navigator, MarketingMaterialsManager marketingMaterialsManager,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper) {
    return new PNCInfoDialogViewModel(savedStateHandle, navigator, marketingMaterialsManager, analyticsLoggerComposeHelper);
  }
}
