package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Dispatchers2;

/**
 * Providers are read by position, and the field names do not describe what they yield.
 */
public final class ServiceRequestFactory implements F4.c_2 {
    private final T4.a_2 databaseProvider;
    private final T4.a_2 crashDaoProvider;
    private final T4.a_2 settingsProvider;
    private final T4.a_2 storageProvider;
    private final T4.a_2 deviceSettingsProvider;
    private final T4.a_2 metricsProvider;

    public ServiceRequestFactory(final T4.a_2 databaseProvider, final T4.a_2 crashDaoProvider, final T4.a_2 settingsProvider, final T4.a_2 storageProvider, final T4.a_2 deviceSettingsProvider, final T4.a_2 metricsProvider) {
        this.databaseProvider = databaseProvider;
        this.crashDaoProvider = crashDaoProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.deviceSettingsProvider = deviceSettingsProvider;
        this.metricsProvider = metricsProvider;
    }

    public static ServiceRequestFactory create(final T4.a_2 provider, final T4.a_2 provider2, final T4.a_2 provider3, final T4.a_2 provider4, final T4.a_2 provider5, final T4.a_2 provider6) {
        return new ServiceRequestFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public final ServiceRequestManager get() {
        // In order, the providers must yield RoadsideServicesApi, RoadsideDao,
        // RoadsideServiceDao2, RoadsideServiceRequestDao, IdProvider and Dispatchers2. A mismatch
        // throws ClassCastException. Each call reads every provider once and returns a new
        // ServiceRequestManager.
        return newInstance((RoadsideServicesApi) this.databaseProvider.get(), (RoadsideDao) this.crashDaoProvider.get(), (RoadsideServiceDao2) this.settingsProvider.get(), (RoadsideServiceRequestDao) this.storageProvider.get(), (IdProvider) this.deviceSettingsProvider.get(), (Dispatchers2) this.metricsProvider.get());
    }

    public static ServiceRequestManager newInstance(final RoadsideServicesApi roadsideServicesApi, final RoadsideDao roadsideDao, final RoadsideServiceDao2 roadsideServiceDao2, final RoadsideServiceRequestDao roadsideServiceRequestDao, final IdProvider idProvider, final Dispatchers2 dispatchers2) {
        return new ServiceRequestManager(roadsideServicesApi, roadsideDao, roadsideServiceDao2, roadsideServiceRequestDao, idProvider, dispatchers2);
    }
}
