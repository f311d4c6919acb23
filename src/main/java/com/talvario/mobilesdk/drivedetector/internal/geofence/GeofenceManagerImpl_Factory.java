/*
 * Builds GeofenceManagerImpl objects from three dependencies: a geofence planter, the geofence
 * repository and the dirty-geofence tracker. The static create wraps their providers in a factory;
 * get reads one value from each provider and passes them to newInstance, which calls the
 * constructor in the same planter, repository, tracker order.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofencePlanter;
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker;
import com.talvario.mobilesdk.drivedetector.internal.geofence.repository.GeofenceRepository;

public final class GeofenceManagerImpl_Factory implements Factory {
    private final Provider dirtyGeofenceTrackerProvider;
    private final Provider geofencePlanterProvider;
    private final Provider geofenceRepositoryProvider;

    /**
     * This parameter order is the one create, get and newInstance all follow; the field
     * declaration order differs and does not matter.
     */
    public GeofenceManagerImpl_Factory(Provider geofencePlanterProvider, Provider geofenceRepositoryProvider, Provider dirtyGeofenceTrackerProvider) {
        this.geofencePlanterProvider = geofencePlanterProvider;
        this.geofenceRepositoryProvider = geofenceRepositoryProvider;
        this.dirtyGeofenceTrackerProvider = dirtyGeofenceTrackerProvider;
    }

    @Override
    public GeofenceManagerImpl get() {
        // All three providers are called on every get, in the order planter, repository, tracker,
        // and a new manager is returned each time, so this factory does no caching; a provider of
        // the wrong type makes the matching cast throw ClassCastException.
        return newInstance((GeofencePlanter) this.geofencePlanterProvider.get(), (GeofenceRepository) this.geofenceRepositoryProvider.get(), (DirtyGeofenceTracker) this.dirtyGeofenceTrackerProvider.get());
    }

    public static GeofenceManagerImpl_Factory create(Provider geofencePlanterProvider, Provider geofenceRepositoryProvider, Provider dirtyGeofenceTrackerProvider) {
        return new GeofenceManagerImpl_Factory(geofencePlanterProvider, geofenceRepositoryProvider, dirtyGeofenceTrackerProvider);
    }

    public static GeofenceManagerImpl newInstance(GeofencePlanter geofencePlanter, GeofenceRepository geofenceRepository, DirtyGeofenceTracker dirtyGeofenceTracker) {
        return new GeofenceManagerImpl(geofencePlanter, geofenceRepository, dirtyGeofenceTracker);
    }
}
