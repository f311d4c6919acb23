/*
 * Builds MoreViewModel from a Provider of EcoScoreDataStoreManager. get asks the provider for a
 * dependency on each call and passes it to newInstance.
 */
package com.talvario.drivewell.app;

import dagger.internal.Factory;

import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;

public final class MoreViewModel_Factory implements Factory {
    private final javax.inject.Provider ecoScoreDataStoreManagerProvider;

    public MoreViewModel_Factory(javax.inject.Provider provider) {
        this.ecoScoreDataStoreManagerProvider = provider;
    }

    @Override
    public MoreViewModel get() {
        // The raw Provider is cast here; a provider of another type fails with ClassCastException.
        return newInstance((EcoScoreDataStoreManager) this.ecoScoreDataStoreManagerProvider.get());
    }

    public static MoreViewModel_Factory create(javax.inject.Provider provider) {
        return new MoreViewModel_Factory(provider);
    }

    public static MoreViewModel newInstance(EcoScoreDataStoreManager ecoScoreDataStoreManager) {
        return new MoreViewModel(ecoScoreDataStoreManager);
    }
}
