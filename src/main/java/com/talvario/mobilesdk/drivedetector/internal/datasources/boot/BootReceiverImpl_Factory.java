package com.talvario.mobilesdk.drivedetector.internal.datasources.boot;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

/**
 * Each get() builds a new receiver from dependencies fetched from the providers again.
 */
public final class BootReceiverImpl_Factory implements c_2 {
    private final a_2 eventSinkProvider;
    private final a_2 timeProvider;

    /**
     * Both providers share one type, so swapping them compiles but fails in get() with a
     * ClassCastException.
     */
    public BootReceiverImpl_Factory(a_2 timeProvider, a_2 eventSinkProvider) {
        this.timeProvider = timeProvider;
        this.eventSinkProvider = eventSinkProvider;
    }

    @Override
    public BootReceiverImpl get() {
        return newInstance((TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get());
    }

    public static BootReceiverImpl_Factory create(a_2 timeProvider, a_2 eventSinkProvider) {
        return new BootReceiverImpl_Factory(timeProvider, eventSinkProvider);
    }

    public static BootReceiverImpl newInstance(TimeProvider timeProvider, EventSink eventSink) {
        return new BootReceiverImpl(timeProvider, eventSink);
    }
}
