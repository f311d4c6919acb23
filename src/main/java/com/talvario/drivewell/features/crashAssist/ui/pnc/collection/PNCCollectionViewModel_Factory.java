/*
 * Builds PNCCollectionViewModel instances for Dagger. The factory keeps ten providers; each get()
 * resolves all of them, including the per-view-model SavedStateHandle, and passes the results
 * positionally to newInstance, which calls the view model constructor. Nothing is cached, so every
 * get() yields a new view model. create and the constructor only store providers, so dependencies
 * are not resolved until get() runs.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.GeoPhoneService;
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.domain.RequestPNCVerificationUseCase;
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater;

public final class PNCCollectionViewModel_Factory implements Factory<PNCCollectionViewModel> {
  /**
   * The view model's saved state comes through this provider, so each get() receives the handle
   * that Hilt supplies for that view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<RequestPNCVerificationUseCase> requestPNCVerificationUseCaseProvider;

  private final Provider<ServerErrorCodeMapper> serverErrorCodeMapperProvider;

  /**
   * Supplies the ConfigProvider wrapper itself, not a resolved CrashAssistConfig, so the view
   * model receives the config source and reads values from it.
   */
  private final Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider;

  private final Provider<GeoPhoneService> geoPhoneServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  private final Provider<ComposeUIToolbarUpdater> uiToolbarUpdaterProvider;

  /**
   * Argument order matters: the ten providers are stored by position, and get() reads them back in
   * the same order.
   */
  public PNCCollectionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<RequestPNCVerificationUseCase> requestPNCVerificationUseCaseProvider,
      Provider<ServerErrorCodeMapper> serverErrorCodeMapperProvider,
      Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider,
      Provider<GeoPhoneService> geoPhoneServiceProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      Provider<ComposeUIToolbarUpdater> uiToolbarUpdaterProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.requestPNCVerificationUseCaseProvider = requestPNCVerificationUseCaseProvider;
    this.serverErrorCodeMapperProvider = serverErrorCodeMapperProvider;
    this.crashAssistConfigProvider = crashAssistConfigProvider;
    this.geoPhoneServiceProvider = geoPhoneServiceProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
    this.uiToolbarUpdaterProvider = uiToolbarUpdaterProvider;
  }

  /**
   * Resolves all ten dependencies on every call and returns a new view model; two calls give two
   * distinct instances.
   */
  @Override
  public PNCCollectionViewModel get() {
    // Calls each provider's get() in declaration order, so dependencies are obtained in this order
    // on each construction.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), requestPNCVerificationUseCaseProvider.get(), serverErrorCodeMapperProvider.get(), crashAssistConfigProvider.get(), geoPhoneServiceProvider.get(), profileManagerProvider.get(), marketingMaterialsManagerProvider.get(), analyticsLoggerComposeHelperProvider.get(), uiToolbarUpdaterProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; no dependency is resolved until get() is
   * called.
   */
  public static PNCCollectionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Navigator> navigatorProvider,
      Provider<RequestPNCVerificationUseCase> requestPNCVerificationUseCaseProvider,
      Provider<ServerErrorCodeMapper> serverErrorCodeMapperProvider,
      Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider,
      Provider<GeoPhoneService> geoPhoneServiceProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider,
      Provider<ComposeUIToolbarUpdater> uiToolbarUpdaterProvider) {
    return new PNCCollectionViewModel_Factory(savedStateHandleProvider, navigatorProvider, requestPNCVerificationUseCaseProvider, serverErrorCodeMapperProvider, crashAssistConfigProvider, geoPhoneServiceProvider, profileManagerProvider, marketingMaterialsManagerProvider, analyticsLoggerComposeHelperProvider, uiToolbarUpdaterProvider);
  }

  /**
   * Lets callers build the view model from plain values without providers. The parameter order
   * must follow the PNCCollectionViewModel constructor exactly, because every argument is passed
   * by position.
   */
  public static PNCCollectionViewModel newInstance(SavedStateHandle savedStateHandle,
      Navigator navigator, RequestPNCVerificationUseCase requestPNCVerificationUseCase,
      ServerErrorCodeMapper serverErrorCodeMapper,
      ConfigProvider<CrashAssistConfig> crashAssistConfig, GeoPhoneService geoPhoneService,
      ProfileManager profileManager, MarketingMaterialsManager marketingMaterialsManager,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper,
      ComposeUIToolbarUpdater uiToolbarUpdater) {
    // The tenth argument is the toolbar updater, and the fifth is the ConfigProvider, not a
    // resolved config.
    return new PNCCollectionViewModel(savedStateHandle, navigator, requestPNCVerificationUseCase, serverErrorCodeMapper, crashAssistConfig, geoPhoneService, profileManager, marketingMaterialsManager, analyticsLoggerComposeHelper, uiToolbarUpdater);
  }
}
