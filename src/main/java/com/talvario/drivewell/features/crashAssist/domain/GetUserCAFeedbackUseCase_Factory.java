/*
 * Constructs a GetUserCAFeedbackUseCase from a DispatcherProvider, a ProfileFieldService and a
 * CrashAssistDataStoreManager, holding each as a Provider until get() asks for them. get()
 * resolves all three and forwards them to newInstance, which calls the constructor in the same
 * argument order. create() is the entry point that builds the factory from providers.
 */
package com.talvario.drivewell.features.crashAssist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.data.service.ProfileFieldService;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager;

public final class GetUserCAFeedbackUseCase_Factory implements Factory<GetUserCAFeedbackUseCase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ProfileFieldService> profileFieldServiceProvider;

  /**
   * Resolves the CrashAssistDataStoreManager interface, which CrashServiceModule maps to
   * CrashAssistDataStoreManagerImpl.
   */
  private final Provider<CrashAssistDataStoreManager> crashAssistDataStoreManagerProvider;

  public GetUserCAFeedbackUseCase_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProfileFieldService> profileFieldServiceProvider,
      Provider<CrashAssistDataStoreManager> crashAssistDataStoreManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.profileFieldServiceProvider = profileFieldServiceProvider;
    this.crashAssistDataStoreManagerProvider = crashAssistDataStoreManagerProvider;
  }

  @Override
  public GetUserCAFeedbackUseCase get() {
    // Nothing is cached between calls, so every get() yields a new use case and re-reads all three
    // providers.
    return newInstance(dispatcherProvider.get(), profileFieldServiceProvider.get(), crashAssistDataStoreManagerProvider.get());
  }

  public static GetUserCAFeedbackUseCase_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProfileFieldService> profileFieldServiceProvider,
      Provider<CrashAssistDataStoreManager> crashAssistDataStoreManagerProvider) {
    return new GetUserCAFeedbackUseCase_Factory(dispatcherProvider, profileFieldServiceProvider, crashAssistDataStoreManagerProvider);
  }

  /**
   * Takes already-resolved values, letting code that holds all three build the use case without
   * going through providers.
   */
  public static GetUserCAFeedbackUseCase newInstance(DispatcherProvider dispatcherProvider,
      ProfileFieldService profileFieldService,
      CrashAssistDataStoreManager crashAssistDataStoreManager) {
    return new GetUserCAFeedbackUseCase(dispatcherProvider, profileFieldService, crashAssistDataStoreManager);
  }
}
