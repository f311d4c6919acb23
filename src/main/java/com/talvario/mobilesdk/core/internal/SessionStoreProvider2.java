package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import android.content.SharedPreferences;

import com.talvario.mobilesdk.util.internal.Dispatchers2;

/**
 * Builds a new DeviceIdMigrationImpl on every get() call.
 */
public final class SessionStoreProvider2 implements c_2 {
    private final T4.a_2 preferencesProvider;
    private final T4.a_2 secondaryPreferencesProvider;
    private final T4.a_2 stateProvider;

    private final T4.a_2 clockProvider;
    private final T4.a_2 loggerProvider;

    public SessionStoreProvider2(T4.a_2 preferencesProvider, T4.a_2 secondaryPreferencesProvider, T4.a_2 stateProvider, T4.a_2 clockProvider, T4.a_2 loggerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.secondaryPreferencesProvider = secondaryPreferencesProvider;
        this.stateProvider = stateProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionStoreProvider2 create(T4.a_2 preferencesProvider, T4.a_2 secondaryPreferencesProvider, T4.a_2 stateProvider, T4.a_2 clockProvider, T4.a_2 loggerProvider) {
        return new SessionStoreProvider2(preferencesProvider, secondaryPreferencesProvider, stateProvider, clockProvider, loggerProvider);
    }

    public static DeviceIdMigrationImpl create(SharedPreferences sharedPreferences, SharedPreferences sharedPreferences2, DeviceIdDataSource deviceIdDataSource, SessionTokenStore sessionTokenStore, Dispatchers2 dispatchers2) {
        return new DeviceIdMigrationImpl(sharedPreferences, sharedPreferences2, deviceIdDataSource, sessionTokenStore, dispatchers2);
    }

    @Override
    public final DeviceIdMigrationImpl get() {
        // Providers are read in constructor-argument order and cast to the argument types. So
        // stateProvider must supply the DeviceIdDataSource, clockProvider the SessionTokenStore
        // and loggerProvider the Dispatchers2. A mismatch fails only at runtime, with
        // ClassCastException.
        return create((SharedPreferences) this.preferencesProvider.get(), (SharedPreferences) this.secondaryPreferencesProvider.get(), (DeviceIdDataSource) this.stateProvider.get(), (SessionTokenStore) this.clockProvider.get(), (Dispatchers2) this.loggerProvider.get());
    }
}
