/*
 * Builds FamilyDecisionViewModel objects around a FetchFamilySharingUserUseCase taken from a
 * provider. create() only stores the provider. Each get() asks it for a use case and passes that
 * to newInstance, so every call yields a new view model; callers that already hold a use case can
 * call newInstance directly.
 */
package com.talvario.drivewell.features.familysharing.ui.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

public final class FamilyDecisionViewModel_Factory implements Factory {
  private final Provider fetchFSharingUseCaseProvider;

  public FamilyDecisionViewModel_Factory(
      Provider fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FamilyDecisionViewModel get() {
    return newInstance((FetchFamilySharingUserUseCase) fetchFSharingUseCaseProvider.get());
  }

  public static FamilyDecisionViewModel_Factory create(
      Provider fetchFSharingUseCaseProvider) {
    return new FamilyDecisionViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  public static FamilyDecisionViewModel newInstance(
      FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilyDecisionViewModel(fetchFSharingUseCase);
  }
}
