package com.talvario.drivewell.features.userConsent.domain;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class CreateUserConsentUseCase_Factory implements c_2 {
  private final a_2 userConsentRepositoryProvider;

  public CreateUserConsentUseCase_Factory(
      a_2 userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public CreateUserConsentUseCase get() {
    // Each get() call produces a separate CreateUserConsentUseCase. The cast means a provider
    // supplying anything but a ConsentRepository throws ClassCastException at this point.
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static CreateUserConsentUseCase_Factory create(
      a_2 userConsentRepositoryProvider) {
    return new CreateUserConsentUseCase_Factory(userConsentRepositoryProvider);
  }

  public static CreateUserConsentUseCase newInstance(ConsentRepository userConsentRepository) {
    return new CreateUserConsentUseCase(userConsentRepository);
  }
}
