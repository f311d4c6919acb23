/*
 * Builds FetchFamilySharingUserUseCase objects around a FamliySharingSDKService taken from a
 * provider. create() only wraps the provider. Each get() call asks the provider for the service
 * and hands it to newInstance, which constructs a fresh use case.
 */
package com.talvario.drivewell.features.familysharing.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService;

public final class FetchFamilySharingUserUseCase_Factory implements Factory {
  private final Provider familySharingServiceProvider;

  public FetchFamilySharingUserUseCase_Factory(
      Provider familySharingServiceProvider) {
    this.familySharingServiceProvider = familySharingServiceProvider;
  }

  @Override
  public FetchFamilySharingUserUseCase get() {
    // The provider is untyped, so a value of another type fails here with a ClassCastException.
    return newInstance((FamliySharingSDKService) familySharingServiceProvider.get());
  }

  public static FetchFamilySharingUserUseCase_Factory create(
      Provider familySharingServiceProvider) {
    return new FetchFamilySharingUserUseCase_Factory(familySharingServiceProvider);
  }

  public static FetchFamilySharingUserUseCase newInstance(
      FamliySharingSDKService familySharingService) {
    return new FetchFamilySharingUserUseCase(familySharingService);
  }
}
