/*
 * Produces GetVehicleListUseCase objects for injection, resolving its EcoScoreRepository provider
 * lazily at each get() rather than when the factory is built.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

public final class GetVehicleListUseCase_Factory implements Factory<GetVehicleListUseCase> {
    private final Provider<EcoScoreRepository> ecoScoreRepositoryProvider;

    public GetVehicleListUseCase_Factory(Provider<EcoScoreRepository> provider) {
        this.ecoScoreRepositoryProvider = provider;
    }

    /**
     * Equivalent to the constructor; the provider is stored, not resolved, until get() runs.
     */
    public static GetVehicleListUseCase_Factory create(Provider<EcoScoreRepository> provider) {
        return new GetVehicleListUseCase_Factory(provider);
    }

    public static GetVehicleListUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
        return new GetVehicleListUseCase(ecoScoreRepository);
    }

    @Override
    public GetVehicleListUseCase get() {
        // Every call constructs a new use case around the repository the provider yields.
        return newInstance(this.ecoScoreRepositoryProvider.get());
    }
}
