/*
 * Dagger factory for EcoScoreDataStoreUseCase: create() wraps a repository provider, and get()
 * resolves it and passes the result to newInstance.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

public final class EcoScoreDataStoreUseCase_Factory implements Factory<EcoScoreDataStoreUseCase> {
    private final Provider<EcoScoreRepository> ecoScoreRepositoryProvider;

    public EcoScoreDataStoreUseCase_Factory(Provider<EcoScoreRepository> provider) {
        this.ecoScoreRepositoryProvider = provider;
    }

    public static EcoScoreDataStoreUseCase_Factory create(Provider<EcoScoreRepository> provider) {
        return new EcoScoreDataStoreUseCase_Factory(provider);
    }

    /**
     * Constructs directly from a supplied repository without touching any provider, for callers
     * that already hold one.
     */
    public static EcoScoreDataStoreUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
        return new EcoScoreDataStoreUseCase(ecoScoreRepository);
    }

    @Override
    public EcoScoreDataStoreUseCase get() {
        // Resolves the provider on every call, so each get() returns a separate use case object.
        return newInstance(this.ecoScoreRepositoryProvider.get());
    }
}
