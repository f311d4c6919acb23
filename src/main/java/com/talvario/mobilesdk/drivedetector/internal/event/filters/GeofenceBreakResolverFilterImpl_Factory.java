package com.talvario.mobilesdk.drivedetector.internal.event.filters;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceManager;

/**
 * Builds the geofence break resolver filter around the geofence manager.
 */
public final class GeofenceBreakResolverFilterImpl_Factory implements c_2<GeofenceBreakResolverFilterImpl> {
    private final a_2<GeofenceManager> geofenceManagerProvider;

    public GeofenceBreakResolverFilterImpl_Factory(a_2<GeofenceManager> provider) {
        this.geofenceManagerProvider = provider;
    }

    @Override
    public GeofenceBreakResolverFilterImpl get() {
        // The geofence manager is fetched again on each call.
        return newInstance(this.geofenceManagerProvider.get());
    }

    public static GeofenceBreakResolverFilterImpl_Factory create(a_2<GeofenceManager> provider) {
        return new GeofenceBreakResolverFilterImpl_Factory(provider);
    }

    public static GeofenceBreakResolverFilterImpl newInstance(GeofenceManager geofenceManager) {
        return new GeofenceBreakResolverFilterImpl(geofenceManager);
    }
}
