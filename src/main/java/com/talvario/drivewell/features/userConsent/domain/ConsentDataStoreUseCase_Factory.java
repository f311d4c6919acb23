/*
 * Supplies ConsentDataStoreUseCase objects to Dagger from a consent repository provider: create
 * wraps the provider in a factory, and each get call builds a new use case through newInstance.
 */
package com.talvario.drivewell.features.userConsent.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class ConsentDataStoreUseCase_Factory implements Factory {
  private final Provider userConsentRepositoryProvider;

  public ConsentDataStoreUseCase_Factory(
      Provider userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public ConsentDataStoreUseCase get() {
    // The raw Provider yields Object, so this cast is needed; a provider of any other type throws
    // ClassCastException here.
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static ConsentDataStoreUseCase_Factory create(
      Provider userConsentRepositoryProvider) {
    return new ConsentDataStoreUseCase_Factory(userConsentRepositoryProvider);
  }

  public static ConsentDataStoreUseCase newInstance(ConsentRepository userConsentRepository) {
    return new ConsentDataStoreUseCase(userConsentRepository);
  }
}
