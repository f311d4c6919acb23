package com.talvario.mobilesdk.crash.internal;

import retrofit2.Retrofit;

/**
 * Stateless singleton. Each call asks Retrofit for a new service proxy, so callers decide scoping.
 * Retrofit.create rejects types that are not interfaces. Method names do not match the returned
 * types, so go by the return type.
 */
public final class CrashApiModule {

    public static final CrashApiModule INSTANCE = new CrashApiModule();

    private CrashApiModule() {}

    /**
     * Creates CrashAssistApi
     * @param retrofit Retrofit instance
     * @return CrashAssistApi service
     */
    public final CrashAssistApi createCrashApi(Retrofit retrofit) {
        return retrofit.create(CrashAssistApi.class);
    }

    /**
     * Creates CrashSettingsApi
     * @param retrofit Retrofit instance
     * @return CrashSettingsApi service
     */
    public final CrashSettingsApi createTriageApi(Retrofit retrofit) {
        return retrofit.create(CrashSettingsApi.class);
    }

    /**
     * Creates ImpactAlertApi
     * @param retrofit Retrofit instance
     * @return ImpactAlertApi service
     */
    public final ImpactAlertApi createLocationApi(Retrofit retrofit) {
        return retrofit.create(ImpactAlertApi.class);
    }

    /**
     * Creates RoadsideServicesApi
     * @param retrofit Retrofit instance
     * @return RoadsideServicesApi service
     */
    public final RoadsideServicesApi createRoadsideApi(Retrofit retrofit) {
        return retrofit.create(RoadsideServicesApi.class);
    }
}
