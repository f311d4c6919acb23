/*
 * Dagger factory that creates FamilyInviteNewMembersViewModel, pulling a
 * FetchFamilySharingUserUseCase from its provider each time get is called, so callers receive a
 * fresh view model per call rather than a cached one.
 */
package com.talvario.drivewell.features.familysharing.ui.invite;

import dagger.internal.Factory;
import javax.inject.Provider;


import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

public final class FamilyInviteNewMembersViewModel_Factory implements Factory {
  private final Provider fetchFSharingUseCaseProvider;

  @Override
  public FamilyInviteNewMembersViewModel get() {
    // Cast is needed because the provider is untyped; a wrongly bound provider fails here with
    // ClassCastException.
    return newInstance((FetchFamilySharingUserUseCase) fetchFSharingUseCaseProvider.get());
  }

  public FamilyInviteNewMembersViewModel_Factory(
          Provider fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  public static FamilyInviteNewMembersViewModel_Factory create(
          Provider fetchFSharingUseCaseProvider) {
    return new FamilyInviteNewMembersViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  /**
   * Static path for building the view model from a use case already in hand.
   */
  public static FamilyInviteNewMembersViewModel newInstance(
          FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilyInviteNewMembersViewModel(fetchFSharingUseCase);
  }
}
