package com.talvario.drivewell.app;

import F4.c_2;

import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;

/**
 * Each get() builds a new MoreViewModel from the provider's current value, cast to
 * EcoScoreDataStoreManager.
 */
public final class MoreViewModel_Factory implements c_2 {
    private final T4.a_2 ecoScoreDataStoreManagerProvider;

    public MoreViewModel_Factory(T4.a_2 provider) {
        this.ecoScoreDataStoreManagerProvider = provider;
    }

    @Override
    public MoreViewModel get() {
        return newInstance((EcoScoreDataStoreManager) this.ecoScoreDataStoreManagerProvider.get());
    }

    public static MoreViewModel_Factory create(T4.a_2 provider) {
        return new MoreViewModel_Factory(provider);
    }

    public static MoreViewModel newInstance(EcoScoreDataStoreManager ecoScoreDataStoreManager) {
        return new MoreViewModel(ecoScoreDataStoreManager);
    }
}
