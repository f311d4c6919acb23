/*
 * Dagger factory for OldGeofenceBreakFilterImpl. It supplies a time provider, the geofence manager
 * and a debug-info sink, each taken from its own provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.event.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceManager;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class OldGeofenceBreakFilterImpl_Factory implements Factory<OldGeofenceBreakFilterImpl> {
    private final Provider<DebugInfoSink> debugInfoSinkProvider;
    private final Provider<GeofenceManager> geofenceManagerProvider;
    private final Provider<TimeProvider> timeProvider;

    /**
     * Parameters come in the order time, geofence manager, debug sink, the same order newInstance
     * and the filter constructor take. The order in which the fields are declared differs but has
     * no effect.
     */
    public OldGeofenceBreakFilterImpl_Factory(Provider<TimeProvider> provider, Provider<GeofenceManager> provider2, Provider<DebugInfoSink> provider3) {
        this.timeProvider = provider;
        this.geofenceManagerProvider = provider2;
        this.debugInfoSinkProvider = provider3;
    }

    @Override
    public OldGeofenceBreakFilterImpl get() {
        // Each call builds a new filter and pulls fresh dependencies from all three providers; any
        // sharing comes from their own bindings.
        return newInstance(this.timeProvider.get(), this.geofenceManagerProvider.get(), this.debugInfoSinkProvider.get());
    }

    public static OldGeofenceBreakFilterImpl_Factory create(Provider<TimeProvider> provider, Provider<GeofenceManager> provider2, Provider<DebugInfoSink> provider3) {
        return new OldGeofenceBreakFilterImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Builds the filter directly from supplied objects, bypassing the providers.
     */
    public static OldGeofenceBreakFilterImpl newInstance(TimeProvider timeProvider, GeofenceManager geofenceManager, DebugInfoSink debugInfoSink) {
        return new OldGeofenceBreakFilterImpl(timeProvider, geofenceManager, debugInfoSink);
    }
}
