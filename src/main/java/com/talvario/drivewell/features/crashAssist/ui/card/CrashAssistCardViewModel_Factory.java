/*
 * Builds CrashAssistCardViewModel objects from five Provider references, one per constructor
 * dependency, stored once and never replaced. Each call to get() asks every provider for a value,
 * in constructor order, and hands them to newInstance, which calls the constructor directly.
 * create() is the static way to build the factory from the same five providers. Code that already
 * holds the dependencies can call newInstance and skip the providers.
 */
package com.talvario.drivewell.features.crashAssist.ui.card;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;

public final class CrashAssistCardViewModel_Factory implements Factory<CrashAssistCardViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;

  private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  public CrashAssistCardViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      Provider<Navigator> navigatorProvider, Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
    this.navigatorProvider = navigatorProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
  }

  @Override
  public CrashAssistCardViewModel get() {
    // Every call asks all five providers again, so each get() returns a new view model. Whether
    // the dependencies are shared between view models depends on how each provider is scoped, not
    // on this factory.
    return newInstance(savedStateHandleProvider.get(), crashAssistSettingsServiceProvider.get(), analyticsLoggerComposeHelperProvider.get(), navigatorProvider.get(), marketingMaterialsManagerProvider.get());
  }

  public static CrashAssistCardViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      Provider<Navigator> navigatorProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    return new CrashAssistCardViewModel_Factory(savedStateHandleProvider, crashAssistSettingsServiceProvider, analyticsLoggerComposeHelperProvider, navigatorProvider, marketingMaterialsManagerProvider);
  }

  public static CrashAssistCardViewModel newInstance(SavedStateHandle savedStateHandle,
      CrashAssistSettingsService crashAssistSettingsService,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper, Navigator navigator,
      MarketingMaterialsManager marketingMaterialsManager) {
    // The arguments must stay in the constructor's parameter order. If that order changes, this
    // call and the order of the get() calls above must change with it.
    return new CrashAssistCardViewModel(savedStateHandle, crashAssistSettingsService, analyticsLoggerComposeHelper, navigator, marketingMaterialsManager);
  }
}
