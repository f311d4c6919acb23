package com.talvario.mobilesdk.drivedetector.internal.event.filters;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceManager;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

/**
 * Builds the old geofence break filter from the time provider, the geofence manager and the debug
 * info sink.
 */
public final class OldGeofenceBreakFilterImpl_Factory implements c_2<OldGeofenceBreakFilterImpl> {
    private final a_2<DebugInfoSink> debugInfoSinkProvider;
    private final a_2<GeofenceManager> geofenceManagerProvider;
    private final a_2<TimeProvider> timeProvider;

    /**
     * The parameters come in the order time provider, geofence manager, debug sink, which is not
     * the field order. newInstance and the Impl constructor expect the same order.
     */
    public OldGeofenceBreakFilterImpl_Factory(a_2<TimeProvider> provider, a_2<GeofenceManager> provider2, a_2<DebugInfoSink> provider3) {
        this.timeProvider = provider;
        this.geofenceManagerProvider = provider2;
        this.debugInfoSinkProvider = provider3;
    }

    @Override
    public OldGeofenceBreakFilterImpl get() {
        return newInstance(this.timeProvider.get(), this.geofenceManagerProvider.get(), this.debugInfoSinkProvider.get());
    }

    public static OldGeofenceBreakFilterImpl_Factory create(a_2<TimeProvider> provider, a_2<GeofenceManager> provider2, a_2<DebugInfoSink> provider3) {
        return new OldGeofenceBreakFilterImpl_Factory(provider, provider2, provider3);
    }

    public static OldGeofenceBreakFilterImpl newInstance(TimeProvider timeProvider, GeofenceManager geofenceManager, DebugInfoSink debugInfoSink) {
        return new OldGeofenceBreakFilterImpl(timeProvider, geofenceManager, debugInfoSink);
    }
}
