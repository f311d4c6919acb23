package com.talvario.drivewell.features.userConsent.domain;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class ConsentDataStoreUseCase_Factory implements c_2 {
  private final a_2 userConsentRepositoryProvider;

  public ConsentDataStoreUseCase_Factory(
      a_2 userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public ConsentDataStoreUseCase get() {
    // Each call builds a new ConsentDataStoreUseCase. The provider's result is cast to
    // ConsentRepository, so a provider yielding any other type fails here with ClassCastException.
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static ConsentDataStoreUseCase_Factory create(
      a_2 userConsentRepositoryProvider) {
    return new ConsentDataStoreUseCase_Factory(userConsentRepositoryProvider);
  }

  public static ConsentDataStoreUseCase newInstance(ConsentRepository userConsentRepository) {
    return new ConsentDataStoreUseCase(userConsentRepository);
  }
}
