package com.talvario.drivewell.features.familysharing.domain;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService;

/**
 * Builds a FetchFamilySharingUserUseCase from familySharingServiceProvider; every get() call
 * creates a new use case.
 */
public final class FetchFamilySharingUserUseCase_Factory implements c_2 {
  private final a_2 familySharingServiceProvider;

  public FetchFamilySharingUserUseCase_Factory(
      a_2 familySharingServiceProvider) {
    this.familySharingServiceProvider = familySharingServiceProvider;
  }

  @Override
  public FetchFamilySharingUserUseCase get() {
    // The cast throws ClassCastException if the provider yields anything other than a
    // FamliySharingSDKService.
    return newInstance((FamliySharingSDKService) familySharingServiceProvider.get());
  }

  public static FetchFamilySharingUserUseCase_Factory create(
      a_2 familySharingServiceProvider) {
    return new FetchFamilySharingUserUseCase_Factory(familySharingServiceProvider);
  }

  public static FetchFamilySharingUserUseCase newInstance(
      FamliySharingSDKService familySharingService) {
    return new FetchFamilySharingUserUseCase(familySharingService);
  }
}
