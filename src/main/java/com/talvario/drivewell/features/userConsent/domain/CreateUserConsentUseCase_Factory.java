/*
 * Supplies CreateUserConsentUseCase objects to Dagger: create stores a consent repository provider
 * in a new factory, and each get call asks that provider once and builds a fresh use case through
 * newInstance.
 */
package com.talvario.drivewell.features.userConsent.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class CreateUserConsentUseCase_Factory implements Factory {
  private final Provider userConsentRepositoryProvider;

  public CreateUserConsentUseCase_Factory(
      Provider userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public CreateUserConsentUseCase get() {
    // Because the Provider is raw, its result must be cast; a provider of another type fails here
    // with ClassCastException.
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static CreateUserConsentUseCase_Factory create(
      Provider userConsentRepositoryProvider) {
    return new CreateUserConsentUseCase_Factory(userConsentRepositoryProvider);
  }

  public static CreateUserConsentUseCase newInstance(ConsentRepository userConsentRepository) {
    return new CreateUserConsentUseCase(userConsentRepository);
  }
}
