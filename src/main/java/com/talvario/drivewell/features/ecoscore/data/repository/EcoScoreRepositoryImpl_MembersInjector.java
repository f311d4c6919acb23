/*
 * Fills the two dependency fields of an already built EcoScoreRepositoryImpl. injectMembers reads
 * a PassThruRequester and then an EcoScoreDataStoreManager from its providers and writes them
 * straight to the fields. EcoScoreRepositoryImpl_Factory calls the same static inject methods, so
 * both paths set the fields the same way.
 */
package com.talvario.drivewell.features.ecoscore.data.repository;

import javax.inject.Provider;

import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;
import com.talvario.sdk.PassThruRequester;

import dagger.MembersInjector;

public final class EcoScoreRepositoryImpl_MembersInjector implements MembersInjector {
    private final Provider passThruRequesterProvider;
    private final Provider ecoScoreDataStoreManagerProvider;

    public EcoScoreRepositoryImpl_MembersInjector(Provider passThruRequesterProvider, Provider ecoScoreDataStoreManagerProvider) {
        this.passThruRequesterProvider = passThruRequesterProvider;
        this.ecoScoreDataStoreManagerProvider = ecoScoreDataStoreManagerProvider;
    }

    public static MembersInjector create(Provider passThruRequesterProvider, Provider ecoScoreDataStoreManagerProvider) {
        return new EcoScoreRepositoryImpl_MembersInjector(passThruRequesterProvider, ecoScoreDataStoreManagerProvider);
    }

    /**
     * Untyped entry point for the raw MembersInjector interface; passing anything but an
     * EcoScoreRepositoryImpl throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((EcoScoreRepositoryImpl) instance);
    }

    public void injectMembers(EcoScoreRepositoryImpl instance) {
        injectPassThruRequester(instance, (PassThruRequester) this.passThruRequesterProvider.get());
        injectEcoScoreDataStoreManager(instance, (EcoScoreDataStoreManager) this.ecoScoreDataStoreManagerProvider.get());
    }

    public static void injectEcoScoreDataStoreManager(EcoScoreRepositoryImpl instance, EcoScoreDataStoreManager ecoScoreDataStoreManager) {
        // Assigns the field directly, so in EcoScoreRepositoryImpl it must stay visible to this
        // package rather than private.
        instance.ecoScoreDataStoreManager = ecoScoreDataStoreManager;
    }

    public static void injectPassThruRequester(EcoScoreRepositoryImpl instance, PassThruRequester passThruRequester) {
        instance.passThruRequester = passThruRequester;
    }
}
