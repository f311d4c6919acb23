/*
 * Creates a RequestPNCVerificationUseCase from a DispatcherProvider and a
 * PhoneNumberCollectionService, both taken from providers at each get(). newInstance calls the
 * constructor directly with those two values, and create() only stores the providers.
 */
package com.talvario.drivewell.features.crashAssist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionService;

public final class RequestPNCVerificationUseCase_Factory implements Factory<RequestPNCVerificationUseCase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Resolves PhoneNumberCollectionService, which CrashServiceModule maps to
   * PhoneNumberCollectionServiceImpl.
   */
  private final Provider<PhoneNumberCollectionService> serviceProvider;

  public RequestPNCVerificationUseCase_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<PhoneNumberCollectionService> serviceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RequestPNCVerificationUseCase get() {
    // A new use case is built on each call; whether the dispatcher and the service are shared
    // depends on their own providers.
    return newInstance(dispatcherProvider.get(), serviceProvider.get());
  }

  public static RequestPNCVerificationUseCase_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PhoneNumberCollectionService> serviceProvider) {
    return new RequestPNCVerificationUseCase_Factory(dispatcherProvider, serviceProvider);
  }

  public static RequestPNCVerificationUseCase newInstance(DispatcherProvider dispatcherProvider,
      PhoneNumberCollectionService service) {
    return new RequestPNCVerificationUseCase(dispatcherProvider, service);
  }
}
