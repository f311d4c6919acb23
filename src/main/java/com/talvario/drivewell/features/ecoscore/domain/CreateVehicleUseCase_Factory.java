/*
 * Builds CreateVehicleUseCase instances for Dagger, pulling an EcoScoreRepository from the stored
 * provider each time get() runs; newInstance is the direct path when a repository is already at
 * hand.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

public final class CreateVehicleUseCase_Factory implements Factory<CreateVehicleUseCase> {
    private final Provider<EcoScoreRepository> ecoScoreRepositoryProvider;

    public CreateVehicleUseCase_Factory(Provider<EcoScoreRepository> provider) {
        this.ecoScoreRepositoryProvider = provider;
    }

    public static CreateVehicleUseCase_Factory create(Provider<EcoScoreRepository> provider) {
        return new CreateVehicleUseCase_Factory(provider);
    }

    public static CreateVehicleUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
        return new CreateVehicleUseCase(ecoScoreRepository);
    }

    @Override
    public CreateVehicleUseCase get() {
        // No caching: every call yields a new use case, though the repository it receives depends
        // on how its provider is scoped.
        return newInstance(this.ecoScoreRepositoryProvider.get());
    }
}
