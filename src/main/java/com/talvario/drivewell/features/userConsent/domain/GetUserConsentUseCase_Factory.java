/*
 * Supplies GetUserConsentUseCase objects to Dagger: create wraps a consent repository provider,
 * and every get call fetches a repository from it and builds a new use case via newInstance.
 */
package com.talvario.drivewell.features.userConsent.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class GetUserConsentUseCase_Factory implements Factory {
  private final Provider userConsentRepositoryProvider;

  public GetUserConsentUseCase_Factory(
      Provider userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public GetUserConsentUseCase get() {
    // The raw Provider returns Object, hence the cast; a provider of the wrong type throws
    // ClassCastException on this line.
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static GetUserConsentUseCase_Factory create(
      Provider userConsentRepositoryProvider) {
    return new GetUserConsentUseCase_Factory(userConsentRepositoryProvider);
  }

  public static GetUserConsentUseCase newInstance(ConsentRepository userConsentRepository) {
    return new GetUserConsentUseCase(userConsentRepository);
  }
}
