package com.talvario.drivewell.features.userConsent.domain;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class GetUserConsentUseCase_Factory implements c_2 {
  private final a_2 userConsentRepositoryProvider;

  public GetUserConsentUseCase_Factory(
      a_2 userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public GetUserConsentUseCase get() {
    // Every get() returns a new GetUserConsentUseCase. A provider returning something other than
    // ConsentRepository fails on this cast with ClassCastException.
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static GetUserConsentUseCase_Factory create(
      a_2 userConsentRepositoryProvider) {
    return new GetUserConsentUseCase_Factory(userConsentRepositoryProvider);
  }

  public static GetUserConsentUseCase newInstance(ConsentRepository userConsentRepository) {
    return new GetUserConsentUseCase(userConsentRepository);
  }
}
