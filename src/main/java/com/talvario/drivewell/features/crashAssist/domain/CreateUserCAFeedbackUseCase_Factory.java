/*
 * Builds a CreateUserCAFeedbackUseCase from three collaborators: a DispatcherProvider, a
 * ProfileFieldService and a CrashAssistDataStoreManager. Each is held as a Provider and read only
 * when get() runs, which delays creating them until the use case is requested. create() wraps
 * providers in a factory, while newInstance accepts resolved values and calls the constructor
 * directly, passing the arguments in the constructor's order.
 */
package com.talvario.drivewell.features.crashAssist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.data.service.ProfileFieldService;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager;

public final class CreateUserCAFeedbackUseCase_Factory implements Factory<CreateUserCAFeedbackUseCase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ProfileFieldService> profileFieldServiceProvider;

  /**
   * Points at the CrashAssistDataStoreManager binding, which CrashServiceModule maps to
   * CrashAssistDataStoreManagerImpl.
   */
  private final Provider<CrashAssistDataStoreManager> crashAssistDataStoreManagerProvider;

  public CreateUserCAFeedbackUseCase_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProfileFieldService> profileFieldServiceProvider,
      Provider<CrashAssistDataStoreManager> crashAssistDataStoreManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.profileFieldServiceProvider = profileFieldServiceProvider;
    this.crashAssistDataStoreManagerProvider = crashAssistDataStoreManagerProvider;
  }

  @Override
  public CreateUserCAFeedbackUseCase get() {
    // The three providers are read left to right in constructor order, and each call returns a new
    // use case because this class stores none.
    return newInstance(dispatcherProvider.get(), profileFieldServiceProvider.get(), crashAssistDataStoreManagerProvider.get());
  }

  public static CreateUserCAFeedbackUseCase_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProfileFieldService> profileFieldServiceProvider,
      Provider<CrashAssistDataStoreManager> crashAssistDataStoreManagerProvider) {
    return new CreateUserCAFeedbackUseCase_Factory(dispatcherProvider, profileFieldServiceProvider, crashAssistDataStoreManagerProvider);
  }

  public static CreateUserCAFeedbackUseCase newInstance(DispatcherProvider dispatcherProvider,
      ProfileFieldService profileFieldService,
      CrashAssistDataStoreManager crashAssistDataStoreManager) {
    return new CreateUserCAFeedbackUseCase(dispatcherProvider, profileFieldService, crashAssistDataStoreManager);
  }
}
