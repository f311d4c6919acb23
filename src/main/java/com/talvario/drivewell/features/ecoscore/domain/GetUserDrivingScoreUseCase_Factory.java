/*
 * Creates GetUserDrivingScoreUseCase for Dagger from a repository provider captured at
 * construction; the two static methods let callers build the factory or the use case without
 * calling a constructor.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

public final class GetUserDrivingScoreUseCase_Factory implements Factory<GetUserDrivingScoreUseCase> {
    private final Provider<EcoScoreRepository> ecoScoreRepositoryProvider;

    public GetUserDrivingScoreUseCase_Factory(Provider<EcoScoreRepository> provider) {
        this.ecoScoreRepositoryProvider = provider;
    }

    public static GetUserDrivingScoreUseCase_Factory create(Provider<EcoScoreRepository> provider) {
        return new GetUserDrivingScoreUseCase_Factory(provider);
    }

    public static GetUserDrivingScoreUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
        return new GetUserDrivingScoreUseCase(ecoScoreRepository);
    }

    @Override
    public GetUserDrivingScoreUseCase get() {
        // A repository is requested from the provider on every get(), and a new use case wraps it
        // each time.
        return newInstance(this.ecoScoreRepositoryProvider.get());
    }
}
