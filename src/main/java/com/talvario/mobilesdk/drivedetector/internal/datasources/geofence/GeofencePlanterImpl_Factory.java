/*
 * Dagger factory for GeofencePlanterImpl. On each get() it pulls a context, build version,
 * permission checker and geofencing client from its four raw providers and casts each to its type.
 * It then builds the planter through newInstance. A provider yielding the wrong type fails at the
 * cast.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;
import com.google.android.gms.location.GeofencingClient;

public final class GeofencePlanterImpl_Factory implements Factory {
    private final Provider buildVersionProvider;
    private final Provider contextProvider;
    private final Provider geofencingClientProvider;
    private final Provider permissionCheckerProvider;

    /**
     * Parameters, here and in create, follow the planter constructor's order: context, build
     * version, permission checker, geofencing client.
     */
    public GeofencePlanterImpl_Factory(Provider contextProvider, Provider buildVersionProvider, Provider permissionCheckerProvider, Provider geofencingClientProvider) {
        this.contextProvider = contextProvider;
        this.buildVersionProvider = buildVersionProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.geofencingClientProvider = geofencingClientProvider;
    }

    public static GeofencePlanterImpl_Factory create(Provider contextProvider, Provider buildVersionProvider, Provider permissionCheckerProvider, Provider geofencingClientProvider) {
        return new GeofencePlanterImpl_Factory(contextProvider, buildVersionProvider, permissionCheckerProvider, geofencingClientProvider);
    }

    /**
     * Lets code that already has the four dependencies build a planter without going through
     * providers.
     */
    public static GeofencePlanterImpl newInstance(Context context, BuildVersion buildVersion, PermissionChecker permissionChecker, GeofencingClient geofencingClient) {
        Context context2 = context;
        BuildVersion buildVersion2 = buildVersion;
        PermissionChecker permissionChecker2 = permissionChecker;
        GeofencingClient geofencingClient2 = geofencingClient;
        return new GeofencePlanterImpl(context2, buildVersion2, permissionChecker2, geofencingClient2);
    }

    @Override
    public GeofencePlanterImpl get() {
        // No instance is cached; every call queries all four providers and constructs a new
        // planter.
        return newInstance((Context) this.contextProvider.get(), (BuildVersion) this.buildVersionProvider.get(), (PermissionChecker) this.permissionCheckerProvider.get(), (GeofencingClient) this.geofencingClientProvider.get());
    }
}
