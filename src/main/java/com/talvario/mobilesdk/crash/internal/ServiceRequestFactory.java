/*
 * Dagger factory that assembles a RoadsideRequestRepositoryImpl from six providers: a
 * RoadsideServicesApi, three roadside DAOs, an IdProvider and Dispatchers. Providers are stored at
 * construction and read only inside get, so nothing is resolved until a repository is requested.
 * newInstance is the direct path for callers that already hold built dependencies.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class ServiceRequestFactory implements dagger.internal.Factory {
    /**
     * get reads the fields by position: databaseProvider as RoadsideServicesApi, crashDaoProvider
     * as RoadsideDao, settingsProvider as RoadsideServiceForCrashDao, storageProvider as
     * RoadsideServiceRequestDao, deviceSettingsProvider as IdProvider and metricsProvider as
     * Dispatchers.
     */
    private final javax.inject.Provider databaseProvider;
    private final javax.inject.Provider crashDaoProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider storageProvider;
    private final javax.inject.Provider deviceSettingsProvider;
    private final javax.inject.Provider metricsProvider;

    /**
     * Stores the providers as given, with no null checks; a null provider only fails with
     * NullPointerException when get runs.
     */
    public ServiceRequestFactory(final javax.inject.Provider databaseProvider, final javax.inject.Provider crashDaoProvider, final javax.inject.Provider settingsProvider, final javax.inject.Provider storageProvider, final javax.inject.Provider deviceSettingsProvider, final javax.inject.Provider metricsProvider) {
        this.databaseProvider = databaseProvider;
        this.crashDaoProvider = crashDaoProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.deviceSettingsProvider = deviceSettingsProvider;
        this.metricsProvider = metricsProvider;
    }

    /**
     * Static alias for the constructor with the same argument order, so provider becomes
     * databaseProvider and provider6 becomes metricsProvider.
     */
    public static ServiceRequestFactory create(final javax.inject.Provider provider, final javax.inject.Provider provider2, final javax.inject.Provider provider3, final javax.inject.Provider provider4, final javax.inject.Provider provider5, final javax.inject.Provider provider6) {
        return new ServiceRequestFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public final RoadsideRequestRepositoryImpl get() {
        // In order, the providers must yield RoadsideServicesApi, RoadsideDao,
        // RoadsideServiceForCrashDao, RoadsideServiceRequestDao, IdProvider and Dispatchers. A mismatch
        // throws ClassCastException. Each call reads every provider once and returns a new
        // RoadsideRequestRepositoryImpl.
        return newInstance((RoadsideServicesApi) this.databaseProvider.get(), (RoadsideDao) this.crashDaoProvider.get(), (RoadsideServiceForCrashDao) this.settingsProvider.get(), (RoadsideServiceRequestDao) this.storageProvider.get(), (IdProvider) this.deviceSettingsProvider.get(), (Dispatchers) this.metricsProvider.get());
    }

    /**
     * Passes all six arguments to the repository constructor unchanged and in the same order, with
     * no caching.
     */
    public static RoadsideRequestRepositoryImpl newInstance(final RoadsideServicesApi roadsideServicesApi, final RoadsideDao roadsideDao, final RoadsideServiceForCrashDao roadsideServiceDao2, final RoadsideServiceRequestDao roadsideServiceRequestDao, final IdProvider idProvider, final Dispatchers dispatchers2) {
        return new RoadsideRequestRepositoryImpl(roadsideServicesApi, roadsideDao, roadsideServiceDao2, roadsideServiceRequestDao, idProvider, dispatchers2);
    }
}
