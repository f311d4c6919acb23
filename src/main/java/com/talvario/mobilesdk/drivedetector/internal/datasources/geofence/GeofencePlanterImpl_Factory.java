package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import binding.DependencyFactory;

import supply.DependencyProvider;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;
import com.google.android.gms.location.f_2;

/**
 * Builds a GeofencePlanterImpl from four providers and creates a new planter on every get().
 */
public final class GeofencePlanterImpl_Factory implements DependencyFactory {
    private final DependencyProvider buildVersionProvider;
    private final DependencyProvider contextProvider;
    private final DependencyProvider geofencingClientProvider;
    private final DependencyProvider permissionCheckerProvider;

    /**
     * The order is context, build version, permission checker, geofencing client. create(),
     * newInstance and get() all follow it, so reordering one means reordering all three.
     */
    public GeofencePlanterImpl_Factory(DependencyProvider contextProvider, DependencyProvider buildVersionProvider, DependencyProvider permissionCheckerProvider, DependencyProvider geofencingClientProvider) {
        this.contextProvider = contextProvider;
        this.buildVersionProvider = buildVersionProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.geofencingClientProvider = geofencingClientProvider;
    }

    public static GeofencePlanterImpl_Factory create(DependencyProvider contextProvider, DependencyProvider buildVersionProvider, DependencyProvider permissionCheckerProvider, DependencyProvider geofencingClientProvider) {
        return new GeofencePlanterImpl_Factory(contextProvider, buildVersionProvider, permissionCheckerProvider, geofencingClientProvider);
    }

    public static GeofencePlanterImpl newInstance(Context context, BuildVersion buildVersion, PermissionChecker permissionChecker, f_2 geofencingClient) {
        Context context2 = context;
        BuildVersion buildVersion2 = buildVersion;
        PermissionChecker permissionChecker2 = permissionChecker;
        f_2 geofencingClient2 = geofencingClient;
        return new GeofencePlanterImpl(context2, buildVersion2, permissionChecker2, geofencingClient2);
    }

    @Override
    public GeofencePlanterImpl get() {
        // A provider bound to a different type fails here with ClassCastException, not when the
        // factory is created.
        return newInstance((Context) this.contextProvider.get(), (BuildVersion) this.buildVersionProvider.get(), (PermissionChecker) this.permissionCheckerProvider.get(), (f_2) this.geofencingClientProvider.get());
    }
}
