/*
 * Dagger factory that builds a GeofenceBreakResolverFilterImpl around the geofence manager taken
 * from its provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.event.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceManager;

public final class GeofenceBreakResolverFilterImpl_Factory implements Factory<GeofenceBreakResolverFilterImpl> {
    private final Provider<GeofenceManager> geofenceManagerProvider;

    public GeofenceBreakResolverFilterImpl_Factory(Provider<GeofenceManager> provider) {
        this.geofenceManagerProvider = provider;
    }

    /**
     * Creates a new filter on each call. Reuse within a detecting stage comes from the scoped
     * binding in FiltersModule, not from this factory.
     */
    @Override
    public GeofenceBreakResolverFilterImpl get() {
        return newInstance(this.geofenceManagerProvider.get());
    }

    /**
     * Only stores the provider; the geofence manager is not resolved until get.
     */
    public static GeofenceBreakResolverFilterImpl_Factory create(Provider<GeofenceManager> provider) {
        return new GeofenceBreakResolverFilterImpl_Factory(provider);
    }

    public static GeofenceBreakResolverFilterImpl newInstance(GeofenceManager geofenceManager) {
        return new GeofenceBreakResolverFilterImpl(geofenceManager);
    }
}
