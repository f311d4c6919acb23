/*
 * Assembles UatReceiverImpl from a TimeProvider provider and an EventSink provider, reading both
 * afresh and building a new receiver on each get.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class UatReceiverImpl_Factory implements Factory {
    private final Provider eventSinkProvider;
    private final Provider timeProvider;

    /**
     * Order is time first, event sink second; the raw Provider types mean a swap compiles and
     * fails only as a ClassCastException in get.
     */
    public UatReceiverImpl_Factory(Provider provider, Provider provider2) {
        this.timeProvider = provider;
        this.eventSinkProvider = provider2;
    }

    public static UatReceiverImpl_Factory create(Provider provider, Provider provider2) {
        return new UatReceiverImpl_Factory(provider, provider2);
    }

    public static UatReceiverImpl newInstance(TimeProvider timeProvider, EventSink eventSink) {
        return new UatReceiverImpl(timeProvider, eventSink);
    }

    @Override
    public UatReceiverImpl get() {
        return newInstance((TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get());
    }
}
