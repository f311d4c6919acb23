/*
 * Dagger factory for FamilyJoinViewModel: each get draws a FetchFamilySharingUserUseCase from the
 * stored provider and passes it to newInstance, producing a new view model every call.
 */
package com.talvario.drivewell.features.familysharing.ui.join;

import dagger.internal.Factory;
import javax.inject.Provider;


import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

public final class FamilyJoinViewModel_Factory implements Factory {
  private final Provider fetchFSharingUseCaseProvider;

  @Override
  public FamilyJoinViewModel get() {
    // The untyped provider's result is cast; a provider bound to another type throws
    // ClassCastException here.
    return newInstance((FetchFamilySharingUserUseCase) fetchFSharingUseCaseProvider.get());
  }

  public FamilyJoinViewModel_Factory(
          Provider fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  public static FamilyJoinViewModel_Factory create(
          Provider fetchFSharingUseCaseProvider) {
    return new FamilyJoinViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  /**
   * Builds the view model straight from a use case, skipping the provider.
   */
  public static FamilyJoinViewModel newInstance(
          FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilyJoinViewModel(fetchFSharingUseCase);
  }
}
