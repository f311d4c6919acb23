/*
 * Creates PNCVerificationViewModel instances from ten providers. They cover saved state,
 * navigation, the two verification use cases, server error mapping, two SMS retrievers, the crash
 * assist config provider, marketing materials and analytics logging. The constructor and create()
 * only keep the providers. get() resolves all ten at call time and forwards them to newInstance,
 * which calls the view model constructor, so each get() yields a new view model. newInstance also
 * serves callers that already hold resolved dependencies.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.domain.PNCVerificationUseCase;
import com.talvario.drivewell.features.crashAssist.domain.RequestPNCVerificationUseCase;
import com.talvario.drivewell.features.sms.data.service.DWSmsRetriever;
import com.talvario.drivewell.features.sms.data.service.SMSPinRetriever;

public final class PNCVerificationViewModel_Factory implements Factory<PNCVerificationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Supplies the use case that runs verification, kept separate from the one that requests it; the
   * two have different types, so swapping them in a call fails to compile.
   */
  private final Provider<PNCVerificationUseCase> pncVerificationUseCaseProvider;

  private final Provider<RequestPNCVerificationUseCase> requestPNCVerificationUseCaseProvider;

  private final Provider<ServerErrorCodeMapper> serverErrorCodeMapperProvider;

  /**
   * The two SMS providers have distinct types, DWSmsRetriever and SMSPinRetriever, so the compiler
   * catches a swap between them.
   */
  private final Provider<DWSmsRetriever> smsRetrieverProvider;

  private final Provider<SMSPinRetriever> smsPinRetrieverProvider;

  /**
   * This provider yields a ConfigProvider, not a CrashAssistConfig; get() unwraps only the outer
   * Provider, and the view model receives the ConfigProvider object itself.
   */
  private final Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;

  /**
   * Only stores the providers; none of them is asked for a value here, so building the factory has
   * no side effects on the dependencies.
   */
  public PNCVerificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PNCVerificationUseCase> pncVerificationUseCaseProvider,
      Provider<RequestPNCVerificationUseCase> requestPNCVerificationUseCaseProvider,
      Provider<ServerErrorCodeMapper> serverErrorCodeMapperProvider,
      Provider<DWSmsRetriever> smsRetrieverProvider,
      Provider<SMSPinRetriever> smsPinRetrieverProvider,
      Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigatorProvider = navigatorProvider;
    this.pncVerificationUseCaseProvider = pncVerificationUseCaseProvider;
    this.requestPNCVerificationUseCaseProvider = requestPNCVerificationUseCaseProvider;
    this.serverErrorCodeMapperProvider = serverErrorCodeMapperProvider;
    this.smsRetrieverProvider = smsRetrieverProvider;
    this.smsPinRetrieverProvider = smsPinRetrieverProvider;
    this.crashAssistConfigProvider = crashAssistConfigProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
  }

  @Override
  public PNCVerificationViewModel get() {
    // All ten values are fetched in one call, in the order of the view model constructor's
    // parameters. A change to that constructor must be made here, in newInstance and in create.
    return newInstance(savedStateHandleProvider.get(), navigatorProvider.get(), pncVerificationUseCaseProvider.get(), requestPNCVerificationUseCaseProvider.get(), serverErrorCodeMapperProvider.get(), smsRetrieverProvider.get(), smsPinRetrieverProvider.get(), crashAssistConfigProvider.get(), marketingMaterialsManagerProvider.get(), analyticsLoggerComposeHelperProvider.get());
  }

  /**
   * Mirrors the constructor's parameter order exactly and adds no caching, so every create() call
   * returns a new factory around the given providers.
   */
  public static PNCVerificationViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PNCVerificationUseCase> pncVerificationUseCaseProvider,
      Provider<RequestPNCVerificationUseCase> requestPNCVerificationUseCaseProvider,
      Provider<ServerErrorCodeMapper> serverErrorCodeMapperProvider,
      Provider<DWSmsRetriever> smsRetrieverProvider,
      Provider<SMSPinRetriever> smsPinRetrieverProvider,
      Provider<ConfigProvider<CrashAssistConfig>> crashAssistConfigProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider) {
    return new PNCVerificationViewModel_Factory(savedStateHandleProvider, navigatorProvider, pncVerificationUseCaseProvider, requestPNCVerificationUseCaseProvider, serverErrorCodeMapperProvider, smsRetrieverProvider, smsPinRetrieverProvider, crashAssistConfigProvider, marketingMaterialsManagerProvider, analyticsLoggerComposeHelperProvider);
  }

  /**
   * Takes already resolved values, skipping the providers. It adds no checks, so a null argument
   * reaches the view model constructor unchanged.
   */
  public static PNCVerificationViewModel newInstance(SavedStateHandle savedStateHandle, Navigator navigator,
      PNCVerificationUseCase pncVerificationUseCase,
      RequestPNCVerificationUseCase requestPncVerificationUseCase,
      ServerErrorCodeMapper serverErrorCodeMapper, DWSmsRetriever smsRetriever,
      SMSPinRetriever smsPinRetriever,
      ConfigProvider<CrashAssistConfig> crashAssistConfigProvider,
      MarketingMaterialsManager marketingMaterialsManager,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper) {
    return new PNCVerificationViewModel(savedStateHandle, navigator, pncVerificationUseCase, requestPncVerificationUseCase, serverErrorCodeMapper, smsRetriever, smsPinRetriever, crashAssistConfigProvider, marketingMaterialsManager, analyticsLoggerComposeHelper);
  }
}
