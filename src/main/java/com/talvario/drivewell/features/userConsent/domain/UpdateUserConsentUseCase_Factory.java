/*
 * Builds UpdateUserConsentUseCase objects for Dagger: create stores a consent repository provider,
 * and each get call asks it for a repository and constructs a new use case through newInstance.
 */
package com.talvario.drivewell.features.userConsent.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class UpdateUserConsentUseCase_Factory implements Factory {
  private final Provider userConsentRepositoryProvider;

  public UpdateUserConsentUseCase_Factory(
      Provider userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public UpdateUserConsentUseCase get() {
    // The cast is required because the raw Provider yields Object; a mismatched provider fails
    // here with ClassCastException.
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static UpdateUserConsentUseCase_Factory create(
      Provider userConsentRepositoryProvider) {
    return new UpdateUserConsentUseCase_Factory(userConsentRepositoryProvider);
  }

  public static UpdateUserConsentUseCase newInstance(ConsentRepository userConsentRepository) {
    return new UpdateUserConsentUseCase(userConsentRepository);
  }
}
