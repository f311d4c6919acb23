/*
 * Dagger factory for GetVehicleEcoScoreUseCase: it keeps a repository provider and turns each
 * get() into a provider lookup plus a call to newInstance.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

public final class GetVehicleEcoScoreUseCase_Factory implements Factory<GetVehicleEcoScoreUseCase> {
    private final Provider<EcoScoreRepository> ecoScoreRepositoryProvider;

    public GetVehicleEcoScoreUseCase_Factory(Provider<EcoScoreRepository> provider) {
        this.ecoScoreRepositoryProvider = provider;
    }

    public static GetVehicleEcoScoreUseCase_Factory create(Provider<EcoScoreRepository> provider) {
        return new GetVehicleEcoScoreUseCase_Factory(provider);
    }

    /**
     * Bypasses the provider entirely and wraps whatever repository is passed in.
     */
    public static GetVehicleEcoScoreUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
        return new GetVehicleEcoScoreUseCase(ecoScoreRepository);
    }

    @Override
    public GetVehicleEcoScoreUseCase get() {
        // Nothing is memoised, so repeated calls return distinct use case objects.
        return newInstance(this.ecoScoreRepositoryProvider.get());
    }
}
