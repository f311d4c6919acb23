/*
 * Builds ManualGeofenceBreaksImpl objects from five dependencies: the geofence manager, an event
 * source, an event sink, a debug-info sink and location thresholds. The static create wraps their
 * providers in a factory; get reads one value from each provider, casts it, and passes all five to
 * newInstance, which calls the constructor in the same order.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

public final class ManualGeofenceBreaksImpl_Factory implements Factory {
    private final Provider debugInfoSinkProvider;
    private final Provider eventSinkProvider;
    private final Provider eventSourceProvider;
    private final Provider geofenceManagerProvider;
    private final Provider locationThresholdsProvider;

    /**
     * The argument order is manager, source, sink, debug sink, thresholds, the same as in create
     * and newInstance, so these three must change together; the alphabetical field order has no
     * effect.
     */
    public ManualGeofenceBreaksImpl_Factory(Provider geofenceManagerProvider, Provider eventSourceProvider, Provider eventSinkProvider, Provider debugInfoSinkProvider, Provider locationThresholdsProvider) {
        this.geofenceManagerProvider = geofenceManagerProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.debugInfoSinkProvider = debugInfoSinkProvider;
        this.locationThresholdsProvider = locationThresholdsProvider;
    }

    @Override
    public ManualGeofenceBreaksImpl get() {
        // All five providers are called on every get and a new instance is returned each time, so
        // this factory holds no instance; because the providers are raw, a provider of the wrong
        // type makes its cast throw ClassCastException.
        return newInstance((GeofenceManager) this.geofenceManagerProvider.get(), (EventSource) this.eventSourceProvider.get(), (EventSink) this.eventSinkProvider.get(), (DebugInfoSink) this.debugInfoSinkProvider.get(), (LocationThresholds) this.locationThresholdsProvider.get());
    }

    public static ManualGeofenceBreaksImpl_Factory create(Provider geofenceManagerProvider, Provider eventSourceProvider, Provider eventSinkProvider, Provider debugInfoSinkProvider, Provider locationThresholdsProvider) {
        return new ManualGeofenceBreaksImpl_Factory(geofenceManagerProvider, eventSourceProvider, eventSinkProvider, debugInfoSinkProvider, locationThresholdsProvider);
    }

    /**
     * Constructs the object directly from ready dependencies; get delegates here, so constructor
     * changes need touching only this call and the argument lists above.
     */
    public static ManualGeofenceBreaksImpl newInstance(GeofenceManager geofenceManager, EventSource eventSource, EventSink eventSink, DebugInfoSink debugInfoSink, LocationThresholds locationThresholds) {
        return new ManualGeofenceBreaksImpl(geofenceManager, eventSource, eventSink, debugInfoSink, locationThresholds);
    }
}
