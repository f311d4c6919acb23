/*
 * Builds FamilySharingDashboardViewModel objects from two providers, one for a DataStore and one
 * for a FetchFamilySharingUserUseCase. create() only stores the providers. Each get() asks both
 * providers in that order and passes the results to newInstance, which constructs a new view model
 * every time.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

public final class FamilySharingDashboardViewModel_Factory implements Factory {
  private final Provider dataStoreProvider;

  private final Provider fetchFSharingUseCaseProvider;

  public FamilySharingDashboardViewModel_Factory(
      Provider dataStoreProvider,
      Provider fetchFSharingUseCaseProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FamilySharingDashboardViewModel get() {
    // Both providers are untyped, so either cast fails with a ClassCastException if its provider
    // returns another type.
    return newInstance((DataStore) dataStoreProvider.get(),
        (FetchFamilySharingUserUseCase) fetchFSharingUseCaseProvider.get());
  }

  public static FamilySharingDashboardViewModel_Factory create(
      Provider dataStoreProvider,
      Provider fetchFSharingUseCaseProvider) {
    return new FamilySharingDashboardViewModel_Factory(dataStoreProvider, fetchFSharingUseCaseProvider);
  }

  public static FamilySharingDashboardViewModel newInstance(DataStore dataStore,
      FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilySharingDashboardViewModel(dataStore, fetchFSharingUseCase);
  }
}
