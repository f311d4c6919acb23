package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import com.talvario.mobilesdk.core.internal.database.InstallIdDao;
import com.talvario.mobilesdk.core.internal.repository.InstallIdRepository;

public final class SessionRepositoryFactory implements c_2 {
    private final T4.a_2 daoProvider;

    private final T4.a_2 clockProvider;

    public SessionRepositoryFactory(T4.a_2 daoProvider, T4.a_2 clockProvider) {
        this.daoProvider = daoProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionRepositoryFactory create(T4.a_2 provider, T4.a_2 provider2) {
        return new SessionRepositoryFactory(provider, provider2);
    }

    public static InstallIdRepository create(InstallIdDao installIdDao, SessionTokenStore sessionTokenStore) {
        return new InstallIdRepository(installIdDao, sessionTokenStore);
    }

    @Override
    public final InstallIdRepository get() {
        // daoProvider must yield the InstallIdDao and clockProvider the SessionTokenStore,
        // matching the InstallIdRepository constructor. Each call builds a new repository.
        return create((InstallIdDao) this.daoProvider.get(), (SessionTokenStore) this.clockProvider.get());
    }
}
