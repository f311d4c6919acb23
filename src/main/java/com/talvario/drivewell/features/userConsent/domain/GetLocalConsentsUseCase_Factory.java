/*
 * Builds GetLocalConsentsUseCase objects for Dagger from a consent repository provider; create
 * makes the factory, and each get call fetches a repository and constructs a new use case with
 * newInstance.
 */
package com.talvario.drivewell.features.userConsent.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class GetLocalConsentsUseCase_Factory implements Factory {
  private final Provider userConsentRepositoryProvider;

  public GetLocalConsentsUseCase_Factory(
      Provider userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public GetLocalConsentsUseCase get() {
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static GetLocalConsentsUseCase_Factory create(
      Provider userConsentRepositoryProvider) {
    return new GetLocalConsentsUseCase_Factory(userConsentRepositoryProvider);
  }

  /**
   * Also callable directly when a repository is already in hand, without going through any
   * provider.
   */
  public static GetLocalConsentsUseCase newInstance(ConsentRepository userConsentRepository) {
    return new GetLocalConsentsUseCase(userConsentRepository);
  }
}
