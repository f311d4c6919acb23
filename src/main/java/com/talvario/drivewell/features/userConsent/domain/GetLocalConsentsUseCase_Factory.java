package com.talvario.drivewell.features.userConsent.domain;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository;

public final class GetLocalConsentsUseCase_Factory implements c_2 {
  private final a_2 userConsentRepositoryProvider;

  public GetLocalConsentsUseCase_Factory(
      a_2 userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public GetLocalConsentsUseCase get() {
    // A fresh GetLocalConsentsUseCase is built per call. The provider value is cast to
    // ConsentRepository, so a mismatched provider surfaces as ClassCastException here.
    return newInstance((ConsentRepository) userConsentRepositoryProvider.get());
  }

  public static GetLocalConsentsUseCase_Factory create(
      a_2 userConsentRepositoryProvider) {
    return new GetLocalConsentsUseCase_Factory(userConsentRepositoryProvider);
  }

  public static GetLocalConsentsUseCase newInstance(ConsentRepository userConsentRepository) {
    return new GetLocalConsentsUseCase(userConsentRepository);
  }
}
