/*
 * Builds GeofenceUpdaterImpl objects from eight dependencies: the geofence manager, event source,
 * trip manager, GPS requester, wakelock requester, time provider, dirty-geofence tracker and
 * configuration snapshot. The static create stores one provider for each; get calls every
 * provider, casts each result to its type, and passes all eight to newInstance, which calls the
 * constructor. The three signatures share a single argument order, so adding, removing or
 * reordering a dependency means changing the constructor, create and newInstance together.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.trip.TripManager;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class GeofenceUpdaterImpl_Factory implements Factory {
    /**
     * Its get result is cast to ConfigurationSnapshot and passed as the last constructor argument,
     * even though the field name says only config.
     */
    private final Provider configProvider;
    private final Provider dirtyGeofenceTrackerProvider;
    private final Provider eventSourceProvider;
    private final Provider geofenceManagerProvider;
    private final Provider gpsRequesterProvider;
    /**
     * Holds the provider of the TimeProvider dependency, so timeProvider.get() in get fetches the
     * TimeProvider object itself and does not read any time.
     */
    private final Provider timeProvider;
    private final Provider tripManagerProvider;
    private final Provider wakelockRequesterProvider;

    /**
     * The parameters run manager, event source, trip manager, GPS, wakelock, time, tracker,
     * config; the fields are declared alphabetically, and that order has no effect.
     */
    public GeofenceUpdaterImpl_Factory(Provider geofenceManagerProvider, Provider eventSourceProvider, Provider tripManagerProvider, Provider gpsRequesterProvider, Provider wakelockRequesterProvider, Provider timeProvider, Provider dirtyGeofenceTrackerProvider, Provider configProvider) {
        this.geofenceManagerProvider = geofenceManagerProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.tripManagerProvider = tripManagerProvider;
        this.gpsRequesterProvider = gpsRequesterProvider;
        this.wakelockRequesterProvider = wakelockRequesterProvider;
        this.timeProvider = timeProvider;
        this.dirtyGeofenceTrackerProvider = dirtyGeofenceTrackerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public GeofenceUpdaterImpl get() {
        // Each call asks all eight providers again and returns a new updater, so this factory
        // caches nothing; because the providers are raw, a provider supplying the wrong type makes
        // its cast throw ClassCastException here, before the constructor runs.
        return newInstance((GeofenceManager) this.geofenceManagerProvider.get(), (EventSource) this.eventSourceProvider.get(), (TripManager) this.tripManagerProvider.get(), (GpsRequester) this.gpsRequesterProvider.get(), (WakelockRequester) this.wakelockRequesterProvider.get(), (TimeProvider) this.timeProvider.get(), (DirtyGeofenceTracker) this.dirtyGeofenceTrackerProvider.get(), (ConfigurationSnapshot) this.configProvider.get());
    }

    public static GeofenceUpdaterImpl_Factory create(Provider geofenceManagerProvider, Provider eventSourceProvider, Provider tripManagerProvider, Provider gpsRequesterProvider, Provider wakelockRequesterProvider, Provider timeProvider, Provider dirtyGeofenceTrackerProvider, Provider configProvider) {
        return new GeofenceUpdaterImpl_Factory(geofenceManagerProvider, eventSourceProvider, tripManagerProvider, gpsRequesterProvider, wakelockRequesterProvider, timeProvider, dirtyGeofenceTrackerProvider, configProvider);
    }

    /**
     * Builds the updater directly from ready dependencies, bypassing the providers; get ends up
     * here, so both paths construct the same way.
     */
    public static GeofenceUpdaterImpl newInstance(GeofenceManager geofenceManager, EventSource eventSource, TripManager tripManager, GpsRequester gpsRequester, WakelockRequester wakelockRequester, TimeProvider timeProvider, DirtyGeofenceTracker dirtyGeofenceTracker, ConfigurationSnapshot configurationSnapshot) {
        return new GeofenceUpdaterImpl(geofenceManager, eventSource, tripManager, gpsRequester, wakelockRequester, timeProvider, dirtyGeofenceTracker, configurationSnapshot);
    }
}
