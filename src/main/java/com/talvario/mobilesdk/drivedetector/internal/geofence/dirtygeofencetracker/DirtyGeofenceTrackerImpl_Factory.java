/*
 * Dagger factory that builds DirtyGeofenceTrackerImpl from a dirty-flag repository and a
 * TimeProvider. The component holds one instance of this factory, calls get() whenever the tracker
 * is requested, and each call builds a new tracker unless the component wraps this factory in a
 * scoping provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.repository.DirtyGeofenceTrackerRepository;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class DirtyGeofenceTrackerImpl_Factory implements Factory {
    /**
     * Raw Provider fields, so the element type is checked only by the casts in get(); wiring the
     * wrong binding fails there with ClassCastException.
     */
    private final Provider dirtyGeofenceTrackerRepositoryProvider;
    private final Provider timeProvider;

    public DirtyGeofenceTrackerImpl_Factory(Provider dirtyGeofenceTrackerRepositoryProvider, Provider timeProvider) {
        this.dirtyGeofenceTrackerRepositoryProvider = dirtyGeofenceTrackerRepositoryProvider;
        this.timeProvider = timeProvider;
    }

    @Override // javax.inject.Provider
    public DirtyGeofenceTrackerImpl get() {
        // Both providers are asked again on every call, so the tracker receives whatever instances
        // their own scoping yields at that moment.
        return newInstance((DirtyGeofenceTrackerRepository) this.dirtyGeofenceTrackerRepositoryProvider.get(), (TimeProvider) this.timeProvider.get());
    }

    /**
     * Static entry used by the generated component to wrap the two providers once during graph
     * setup.
     */
    public static DirtyGeofenceTrackerImpl_Factory create(Provider dirtyGeofenceTrackerRepositoryProvider, Provider timeProvider) {
        return new DirtyGeofenceTrackerImpl_Factory(dirtyGeofenceTrackerRepositoryProvider, timeProvider);
    }

    /**
     * Direct construction path that skips the providers, used by get() and by generated code that
     * already holds the dependencies.
     */
    public static DirtyGeofenceTrackerImpl newInstance(DirtyGeofenceTrackerRepository dirtyGeofenceTrackerRepository, TimeProvider timeProvider) {
        return new DirtyGeofenceTrackerImpl(dirtyGeofenceTrackerRepository, timeProvider);
    }
}
