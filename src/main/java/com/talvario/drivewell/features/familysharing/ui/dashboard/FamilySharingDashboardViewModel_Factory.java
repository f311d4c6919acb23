package com.talvario.drivewell.features.familysharing.ui.dashboard;

import F4.c_2;

import T4.a_2;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

/**
 * Creates a new FamilySharingDashboardViewModel on every get(), asking both providers again each
 * time.
 */
public final class FamilySharingDashboardViewModel_Factory implements c_2 {
  private final a_2 dataStoreProvider;

  private final a_2 fetchFSharingUseCaseProvider;

  public FamilySharingDashboardViewModel_Factory(
      a_2 dataStoreProvider,
      a_2 fetchFSharingUseCaseProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FamilySharingDashboardViewModel get() {
    // Arguments follow the constructor's order, DataStore first. Either cast throws
    // ClassCastException if its provider yields another type.
    return newInstance((DataStore) dataStoreProvider.get(),
        (FetchFamilySharingUserUseCase) fetchFSharingUseCaseProvider.get());
  }

  public static FamilySharingDashboardViewModel_Factory create(
      a_2 dataStoreProvider,
      a_2 fetchFSharingUseCaseProvider) {
    return new FamilySharingDashboardViewModel_Factory(dataStoreProvider, fetchFSharingUseCaseProvider);
  }

  public static FamilySharingDashboardViewModel newInstance(DataStore dataStore,
      FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilySharingDashboardViewModel(dataStore, fetchFSharingUseCase);
  }
}
