/*
 * Supplies GetProfileUseCase objects to the injection graph by resolving the stored
 * EcoScoreRepository provider and delegating to newInstance.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

public final class GetProfileUseCase_Factory implements Factory<GetProfileUseCase> {
    private final Provider<EcoScoreRepository> ecoScoreRepositoryProvider;

    public GetProfileUseCase_Factory(Provider<EcoScoreRepository> provider) {
        this.ecoScoreRepositoryProvider = provider;
    }

    public static GetProfileUseCase_Factory create(Provider<EcoScoreRepository> provider) {
        return new GetProfileUseCase_Factory(provider);
    }

    /**
     * Also callable on its own with any repository, skipping the provider.
     */
    public static GetProfileUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
        return new GetProfileUseCase(ecoScoreRepository);
    }

    @Override
    public GetProfileUseCase get() {
        // Each call builds a fresh use case; whether the repository is shared depends on the
        // provider's own scoping.
        return newInstance(this.ecoScoreRepositoryProvider.get());
    }
}
