package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;

import app.work.state.f_2;

public final class SessionDaoProvider implements c_2 {
    private final T4.a_2 databaseProvider;

    public SessionDaoProvider(T4.a_2 databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static SessionDaoProvider create(T4.a_2 databaseProvider) {
        return new SessionDaoProvider(databaseProvider);
    }

    /**
     * Fetches the DeviceIdDataSource from the given database through CoreModule and passes it to
     * f_2.y before returning it.
     */
    public static DeviceIdDataSource provideSessionDao(CoreDatabase coreDatabase) {
        DeviceIdDataSource deviceIdDataSource = CoreModule.INSTANCE.provideSessionDao(coreDatabase);
        f_2.y(deviceIdDataSource);
        return deviceIdDataSource;
    }

    @Override
    public final DeviceIdDataSource get() {
        return provideSessionDao((CoreDatabase) this.databaseProvider.get());
    }
}
