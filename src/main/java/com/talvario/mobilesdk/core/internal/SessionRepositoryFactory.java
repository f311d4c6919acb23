/*
 * Dagger factory that builds an InstallIdRepository from an InstallIdDao and a SessionTokenStore
 * held in two injected providers. get() resolves both and calls the static create overload, making
 * a new repository each time.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.internal.database.InstallIdDao;
import com.talvario.mobilesdk.core.internal.repository.InstallIdRepository;

public final class SessionRepositoryFactory implements Factory {
    private final javax.inject.Provider daoProvider;

    /**
     * Yields the SessionTokenStore that becomes the repository's second constructor argument.
     */
    private final javax.inject.Provider clockProvider;

    public SessionRepositoryFactory(javax.inject.Provider daoProvider, javax.inject.Provider clockProvider) {
        this.daoProvider = daoProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionRepositoryFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new SessionRepositoryFactory(provider, provider2);
    }

    /**
     * Builds the repository directly from ready values, with the DAO first and the token store
     * second.
     */
    public static InstallIdRepository create(InstallIdDao installIdDao, SessionTokenStore sessionTokenStore) {
        return new InstallIdRepository(installIdDao, sessionTokenStore);
    }

    @Override
    public final InstallIdRepository get() {
        return create((InstallIdDao) this.daoProvider.get(), (SessionTokenStore) this.clockProvider.get());
    }
}
