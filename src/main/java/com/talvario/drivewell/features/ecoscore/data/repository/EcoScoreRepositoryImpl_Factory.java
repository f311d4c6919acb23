/*
 * Creates EcoScoreRepositoryImpl for Dagger in two steps: build it with the no-argument
 * newInstance, then set its PassThruRequester and EcoScoreDataStoreManager fields through the
 * static setters on EcoScoreRepositoryImpl_MembersInjector. Each get call asks both providers
 * again, so the field values depend on how those providers are scoped.
 */
package com.talvario.drivewell.features.ecoscore.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;
import com.talvario.sdk.PassThruRequester;

public final class EcoScoreRepositoryImpl_Factory implements Factory {
    private final Provider passThruRequesterProvider;
    private final Provider ecoScoreDataStoreManagerProvider;

    public EcoScoreRepositoryImpl_Factory(Provider passThruRequesterProvider, Provider ecoScoreDataStoreManagerProvider) {
        this.passThruRequesterProvider = passThruRequesterProvider;
        this.ecoScoreDataStoreManagerProvider = ecoScoreDataStoreManagerProvider;
    }

    @Override
    public EcoScoreRepositoryImpl get() {
        // Both fields are unset between construction and the two inject calls, so the instance is
        // returned only after both are filled.
        EcoScoreRepositoryImpl instance = newInstance();
        EcoScoreRepositoryImpl_MembersInjector.injectPassThruRequester(instance, (PassThruRequester) this.passThruRequesterProvider.get());
        EcoScoreRepositoryImpl_MembersInjector.injectEcoScoreDataStoreManager(instance, (EcoScoreDataStoreManager) this.ecoScoreDataStoreManagerProvider.get());
        return instance;
    }

    public static EcoScoreRepositoryImpl_Factory create(Provider passThruRequesterProvider, Provider ecoScoreDataStoreManagerProvider) {
        return new EcoScoreRepositoryImpl_Factory(passThruRequesterProvider, ecoScoreDataStoreManagerProvider);
    }

    public static EcoScoreRepositoryImpl newInstance() {
        return new EcoScoreRepositoryImpl();
    }
}
