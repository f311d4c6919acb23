/*
 * Dagger factory for RoadsideServiceManagerImpl. create stores a RoadsideServices provider and a
 * RoadsideRequestRepository provider. Each get resolves both and builds a new manager through
 * newInstance, which can also be called directly with ready values. Nothing is cached, so whether
 * managers share services or a repository depends only on how those providers are scoped.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoadsideServiceManagerFactory implements Factory<RoadsideServiceManagerImpl> {

    private final Provider<RoadsideRequestRepository> repositoryProvider;
    private final Provider<RoadsideServices> servicesProvider;

    public RoadsideServiceManagerFactory(Provider<RoadsideServices> servicesProvider, Provider<RoadsideRequestRepository> repositoryProvider) {
        this.servicesProvider = servicesProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static RoadsideServiceManagerFactory create(Provider<RoadsideServices> servicesProvider, Provider<RoadsideRequestRepository> repositoryProvider) {
        return new RoadsideServiceManagerFactory(servicesProvider, repositoryProvider);
    }

    public static RoadsideServiceManagerImpl newInstance(RoadsideServices roadsideServices, RoadsideRequestRepository roadsideRequestRepository) {
        return new RoadsideServiceManagerImpl(roadsideServices, roadsideRequestRepository);
    }

    @Override
    public RoadsideServiceManagerImpl get() {
        return newInstance(this.servicesProvider.get(), this.repositoryProvider.get());
    }
}
