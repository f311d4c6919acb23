/*
 * Dagger factory for GeofenceReceiverImpl. On each get() it takes a debug info sink, time provider
 * and event sink from its raw providers, casts them and builds a new receiver through newInstance.
 * A wrong type from a provider fails at the cast.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class GeofenceReceiverImpl_Factory implements Factory {
    private final Provider debugInfoSinkProvider;
    private final Provider eventSinkProvider;
    private final Provider timeProvider;

    /**
     * The order of debug sink, time provider, event sink matches the receiver constructor and
     * differs from the data-cleared factory, so arguments must not be swapped.
     */
    public GeofenceReceiverImpl_Factory(Provider debugInfoSinkProvider, Provider timeProvider, Provider eventSinkProvider) {
        this.debugInfoSinkProvider = debugInfoSinkProvider;
        this.timeProvider = timeProvider;
        this.eventSinkProvider = eventSinkProvider;
    }

    public static GeofenceReceiverImpl_Factory create(Provider debugInfoSinkProvider, Provider timeProvider, Provider eventSinkProvider) {
        return new GeofenceReceiverImpl_Factory(debugInfoSinkProvider, timeProvider, eventSinkProvider);
    }

    public static GeofenceReceiverImpl newInstance(DebugInfoSink debugInfoSink, TimeProvider timeProvider2, EventSink eventSink) {
        DebugInfoSink debugInfoSink2 = debugInfoSink;
        TimeProvider timeProvider3 = timeProvider2;
        EventSink eventSink2 = eventSink;
        return new GeofenceReceiverImpl(debugInfoSink2, timeProvider3, eventSink2);
    }

    @Override
    public GeofenceReceiverImpl get() {
        // Every call builds a fresh receiver; nothing is cached here.
        return newInstance((DebugInfoSink) this.debugInfoSinkProvider.get(), (TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get());
    }
}
