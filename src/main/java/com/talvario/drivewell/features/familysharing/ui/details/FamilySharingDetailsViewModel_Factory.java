/*
 * Dagger factory that builds FamilySharingDetailsViewModel from a provider of
 * FetchFamilySharingUserUseCase; get asks the provider for a use case on each call and hands it to
 * newInstance, so each get yields a new view model.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import dagger.internal.Factory;
import javax.inject.Provider;


import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

public final class FamilySharingDetailsViewModel_Factory implements Factory {
  private final Provider fetchFSharingUseCaseProvider;

  @Override
  public FamilySharingDetailsViewModel get() {
    // The provider is untyped, so its result is cast; a provider that yields another type throws
    // ClassCastException here.
    return newInstance((FetchFamilySharingUserUseCase) fetchFSharingUseCaseProvider.get());
  }

  public FamilySharingDetailsViewModel_Factory(
          Provider fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  public static FamilySharingDetailsViewModel_Factory create(
          Provider fetchFSharingUseCaseProvider) {
    return new FamilySharingDetailsViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  /**
   * Lets code that already holds a use case build the view model directly, without a provider.
   */
  public static FamilySharingDetailsViewModel newInstance(
          FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilySharingDetailsViewModel(fetchFSharingUseCase);
  }
}
