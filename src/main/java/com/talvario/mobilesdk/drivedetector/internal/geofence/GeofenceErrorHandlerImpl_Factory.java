/*
 * Builds GeofenceErrorHandlerImpl objects from an event source and a dirty-geofence tracker:
 * create stores the two providers, get reads one value from each, and newInstance passes them to
 * the constructor in that order.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker;

public final class GeofenceErrorHandlerImpl_Factory implements Factory {
    private final Provider dirtyGeofenceTrackerProvider;
    private final Provider eventSourceProvider;

    /**
     * The argument order is event source, then tracker, the same as in create and newInstance, so
     * all three must be kept in step when a dependency is added.
     */
    public GeofenceErrorHandlerImpl_Factory(Provider eventSourceProvider, Provider dirtyGeofenceTrackerProvider) {
        this.eventSourceProvider = eventSourceProvider;
        this.dirtyGeofenceTrackerProvider = dirtyGeofenceTrackerProvider;
    }

    @Override
    public GeofenceErrorHandlerImpl get() {
        // Calls both providers on each invocation and returns a new handler every time; the casts
        // from raw Provider values throw ClassCastException if a provider supplies another type.
        return newInstance((EventSource) this.eventSourceProvider.get(), (DirtyGeofenceTracker) this.dirtyGeofenceTrackerProvider.get());
    }

    public static GeofenceErrorHandlerImpl_Factory create(Provider eventSourceProvider, Provider dirtyGeofenceTrackerProvider) {
        return new GeofenceErrorHandlerImpl_Factory(eventSourceProvider, dirtyGeofenceTrackerProvider);
    }

    public static GeofenceErrorHandlerImpl newInstance(EventSource eventSource, DirtyGeofenceTracker dirtyGeofenceTracker) {
        return new GeofenceErrorHandlerImpl(eventSource, dirtyGeofenceTracker);
    }
}
