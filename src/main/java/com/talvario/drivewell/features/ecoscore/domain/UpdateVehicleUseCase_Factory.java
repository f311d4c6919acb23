/*
 * Dagger factory for UpdateVehicleUseCase that stores an EcoScoreRepository provider and, on each
 * get(), resolves it and constructs the use case via newInstance.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

public final class UpdateVehicleUseCase_Factory implements Factory<UpdateVehicleUseCase> {
    private final Provider<EcoScoreRepository> ecoScoreRepositoryProvider;

    public UpdateVehicleUseCase_Factory(Provider<EcoScoreRepository> provider) {
        this.ecoScoreRepositoryProvider = provider;
    }

    public static UpdateVehicleUseCase_Factory create(Provider<EcoScoreRepository> provider) {
        return new UpdateVehicleUseCase_Factory(provider);
    }

    public static UpdateVehicleUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
        // Direct construction for callers already holding a repository, skipping the provider.
        return new UpdateVehicleUseCase(ecoScoreRepository);
    }

    @Override
    public UpdateVehicleUseCase get() {
        // Returns a new instance per call; no result is cached.
        return newInstance(this.ecoScoreRepositoryProvider.get());
    }
}
