/*
 * Dagger factory that holds three raw Providers and builds a new DataClearedReceiverImpl on each
 * get(). It asks each provider for a value, casts it to the expected type and passes the three
 * values through newInstance. A provider returning the wrong type fails at the cast with a
 * ClassCastException.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.datacleared;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class DataClearedReceiverImpl_Factory implements Factory {
    private final Provider debugInfoSinkProvider;
    private final Provider eventSinkProvider;
    private final Provider timeProvider;

    /**
     * Parameter order here, and in create, is time provider, event sink, debug sink, matching the
     * receiver's constructor rather than the order the fields are declared in.
     */
    public DataClearedReceiverImpl_Factory(Provider timeProvider, Provider eventSinkProvider, Provider debugInfoSinkProvider) {
        this.timeProvider = timeProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.debugInfoSinkProvider = debugInfoSinkProvider;
    }

    public static DataClearedReceiverImpl_Factory create(Provider timeProvider, Provider eventSinkProvider, Provider debugInfoSinkProvider) {
        return new DataClearedReceiverImpl_Factory(timeProvider, eventSinkProvider, debugInfoSinkProvider);
    }

    public static DataClearedReceiverImpl newInstance(TimeProvider timeProvider, EventSink eventSink, DebugInfoSink debugInfoSink) {
        TimeProvider timeProvider2 = timeProvider;
        EventSink eventSink2 = eventSink;
        DebugInfoSink debugInfoSink2 = debugInfoSink;
        return new DataClearedReceiverImpl(timeProvider2, eventSink2, debugInfoSink2);
    }

    @Override
    public DataClearedReceiverImpl get() {
        // Nothing is cached, so every call asks the providers again and returns a fresh receiver.
        return newInstance((TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get(), (DebugInfoSink) this.debugInfoSinkProvider.get());
    }
}
