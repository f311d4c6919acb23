/*
 * Builds an UpdateUserCAFeedbackUseCase from a DispatcherProvider and a ProfileFieldService, both
 * read from their providers each time get() runs. Unlike the create and get feedback factories in
 * this package, this factory passes no CrashAssistDataStoreManager. create() stores the providers,
 * and newInstance forwards resolved values to the constructor.
 */
package com.talvario.drivewell.features.crashAssist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.data.service.ProfileFieldService;
import com.talvario.drivewell.common.util.DispatcherProvider;

public final class UpdateUserCAFeedbackUseCase_Factory implements Factory<UpdateUserCAFeedbackUseCase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ProfileFieldService> profileFieldServiceProvider;

  public UpdateUserCAFeedbackUseCase_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProfileFieldService> profileFieldServiceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.profileFieldServiceProvider = profileFieldServiceProvider;
  }

  @Override
  public UpdateUserCAFeedbackUseCase get() {
    // Returns a new use case on each call, reading the providers in the same order as the
    // constructor's parameters.
    return newInstance(dispatcherProvider.get(), profileFieldServiceProvider.get());
  }

  public static UpdateUserCAFeedbackUseCase_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProfileFieldService> profileFieldServiceProvider) {
    return new UpdateUserCAFeedbackUseCase_Factory(dispatcherProvider, profileFieldServiceProvider);
  }

  public static UpdateUserCAFeedbackUseCase newInstance(DispatcherProvider dispatcherProvider,
      ProfileFieldService profileFieldService) {
    return new UpdateUserCAFeedbackUseCase(dispatcherProvider, profileFieldService);
  }
}
