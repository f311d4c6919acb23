package com.talvario.drivewell.features.familysharing.ui.create;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

/**
 * Creates a new FamilyDecisionViewModel on every get(), taking its use case from
 * fetchFSharingUseCaseProvider.
 */
public final class FamilyDecisionViewModel_Factory implements c_2 {
  private final a_2 fetchFSharingUseCaseProvider;

  public FamilyDecisionViewModel_Factory(
      a_2 fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FamilyDecisionViewModel get() {
    // The cast throws ClassCastException unless the provider yields a
    // FetchFamilySharingUserUseCase.
    return newInstance((FetchFamilySharingUserUseCase) fetchFSharingUseCaseProvider.get());
  }

  public static FamilyDecisionViewModel_Factory create(
      a_2 fetchFSharingUseCaseProvider) {
    return new FamilyDecisionViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  public static FamilyDecisionViewModel newInstance(
      FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilyDecisionViewModel(fetchFSharingUseCase);
  }
}
