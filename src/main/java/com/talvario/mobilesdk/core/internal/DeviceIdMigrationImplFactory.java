/*
 * Dagger factory for the device id migration. get() reads each of its five providers once and
 * casts the results to two SharedPreferences, the legacy device_id DAO, the session token store
 * and the dispatchers. It passes them to the static create overload, which also accepts ready
 * values directly. No provider result is kept between calls.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.talvario.mobilesdk.util.internal.Dispatchers;

/**
 * Builds a new DeviceIdMigrationImpl on every get() call.
 */
public final class DeviceIdMigrationImplFactory implements Factory {
    /**
     * Both of the first two providers yield SharedPreferences. Swapping them still compiles and
     * runs without error, because only the argument position tells them apart.
     */
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider secondaryPreferencesProvider;
    private final javax.inject.Provider stateProvider;

    private final javax.inject.Provider clockProvider;
    private final javax.inject.Provider loggerProvider;

    public DeviceIdMigrationImplFactory(javax.inject.Provider preferencesProvider, javax.inject.Provider secondaryPreferencesProvider, javax.inject.Provider stateProvider, javax.inject.Provider clockProvider, javax.inject.Provider loggerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.secondaryPreferencesProvider = secondaryPreferencesProvider;
        this.stateProvider = stateProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Two overloads share the name create: this one takes five providers and returns the factory,
     * while the one below takes resolved values and returns the migration itself.
     */
    public static DeviceIdMigrationImplFactory create(javax.inject.Provider preferencesProvider, javax.inject.Provider secondaryPreferencesProvider, javax.inject.Provider stateProvider, javax.inject.Provider clockProvider, javax.inject.Provider loggerProvider) {
        return new DeviceIdMigrationImplFactory(preferencesProvider, secondaryPreferencesProvider, stateProvider, clockProvider, loggerProvider);
    }

    /**
     * The arguments go straight through in the order the DeviceIdMigrationImpl constructor takes
     * them.
     */
    public static DeviceIdMigrationImpl create(SharedPreferences sharedPreferences, SharedPreferences sharedPreferences2, DeviceIdDataSource deviceIdDataSource, SessionTokenStore sessionTokenStore, Dispatchers dispatchers2) {
        return new DeviceIdMigrationImpl(sharedPreferences, sharedPreferences2, deviceIdDataSource, sessionTokenStore, dispatchers2);
    }

    @Override
    public final DeviceIdMigrationImpl get() {
        // Providers are read in constructor-argument order and cast to the argument types. So
        // stateProvider must supply the DeviceIdDataSource, clockProvider the SessionTokenStore
        // and loggerProvider the Dispatchers. A mismatch fails only at runtime, with
        // ClassCastException.
        return create((SharedPreferences) this.preferencesProvider.get(), (SharedPreferences) this.secondaryPreferencesProvider.get(), (DeviceIdDataSource) this.stateProvider.get(), (SessionTokenStore) this.clockProvider.get(), (Dispatchers) this.loggerProvider.get());
    }
}
