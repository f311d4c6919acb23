package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class UatReceiverImpl_Factory implements c_2 {
    private final a_2 eventSinkProvider;
    private final a_2 timeProvider;

    /**
     * Order is time provider, then event sink, matching UatReceiverImpl's constructor.
     */
    public UatReceiverImpl_Factory(a_2 provider, a_2 provider2) {
        this.timeProvider = provider;
        this.eventSinkProvider = provider2;
    }

    public static UatReceiverImpl_Factory create(a_2 provider, a_2 provider2) {
        return new UatReceiverImpl_Factory(provider, provider2);
    }

    public static UatReceiverImpl newInstance(TimeProvider timeProvider, EventSink eventSink) {
        return new UatReceiverImpl(timeProvider, eventSink);
    }

    @Override
    public UatReceiverImpl get() {
        // Builds a new receiver per get(). Whatever the event sink provider yields is passed into
        // the Bootstrapper-qualified parameter.
        return newInstance((TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get());
    }
}
