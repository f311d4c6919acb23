/*
 * Builds FSDetailedViewModel for Dagger. get() pulls a FetchFamilySharingUserUseCase from the
 * stored provider on each call and hands it to newInstance, so every get() yields a new view
 * model. create() only wraps the provider, and newInstance serves callers who already hold a use
 * case.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

public final class FSDetailedViewModel_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider fetchFSharingUseCaseProvider;

    public FSDetailedViewModel_Factory(javax.inject.Provider fetchFSharingUseCaseProvider) {
        this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
    }

    public static FSDetailedViewModel_Factory create(javax.inject.Provider fetchFSharingUseCaseProvider) {
        return new FSDetailedViewModel_Factory(fetchFSharingUseCaseProvider);
    }

    public static FSDetailedViewModel newInstance(FetchFamilySharingUserUseCase fetchFSharingUseCase) {
        return new FSDetailedViewModel(fetchFSharingUseCase);
    }

    @Override
    public FSDetailedViewModel get() {
        // The stored Provider is raw and returns Object, hence the cast to the use case type.
        return newInstance((FetchFamilySharingUserUseCase) this.fetchFSharingUseCaseProvider.get());
    }
}
