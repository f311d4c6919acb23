/*
 * Dagger factory that resolves a Context from its provider on each get() call and hands it to the
 * module's single INSTANCE to obtain the data store manager.
 */
package com.talvario.drivewell.features.ecoscore.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;

import dagger.internal.Preconditions;

public final class EcoScoreModule_ProvideEcoScoreDataManagerFactory implements Factory<EcoScoreDataStoreManager> {
    private final Provider<Context> contextProvider;

    public EcoScoreModule_ProvideEcoScoreDataManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static EcoScoreModule_ProvideEcoScoreDataManagerFactory create(Provider<Context> provider) {
        return new EcoScoreModule_ProvideEcoScoreDataManagerFactory(provider);
    }

    /**
     * Static path usable without a factory object; Preconditions.checkNotNull throws if the module
     * returns null, so callers never receive a null manager.
     */
    public static EcoScoreDataStoreManager provideEcoScoreDataManager(Context context) {
        EcoScoreDataStoreManager manager = EcoScoreModule.INSTANCE.provideEcoScoreDataManager(context);
        Preconditions.checkNotNull(manager);
        return manager;
    }

    @Override
    public EcoScoreDataStoreManager get() {
        // The context is fetched anew on each call, and nothing is cached here.
        return provideEcoScoreDataManager(this.contextProvider.get());
    }
}
