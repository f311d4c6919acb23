package com.talvario.drivewell.features.userConsent.domain;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class UpdateUserConsentUseCase_Factory implements c_2 {
  private final a_2 userConsentRepositoryProvider;

  public UpdateUserConsentUseCase_Factory(
      a_2 userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public UpdateUserConsentUseCase get() {
    // Each call creates its own UpdateUserConsentUseCase. Because of the cast, a provider that
    // yields a non-ConsentRepository value throws ClassCastException here.
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static UpdateUserConsentUseCase_Factory create(
      a_2 userConsentRepositoryProvider) {
    return new UpdateUserConsentUseCase_Factory(userConsentRepositoryProvider);
  }

  public static UpdateUserConsentUseCase newInstance(ConsentRepository userConsentRepository) {
    return new UpdateUserConsentUseCase(userConsentRepository);
  }
}
