/*
 * Dagger factory for BootReceiverImpl that holds providers for the time provider and the event
 * sink. Each get call fetches one value from both and hands them to newInstance, which calls the
 * constructor in that order. newInstance can also be called directly with ready instances.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.boot;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class BootReceiverImpl_Factory implements Factory {
    private final Provider eventSinkProvider;
    private final Provider timeProvider;

    public BootReceiverImpl_Factory(Provider timeProvider, Provider eventSinkProvider) {
        this.timeProvider = timeProvider;
        this.eventSinkProvider = eventSinkProvider;
    }

    @Override
    public BootReceiverImpl get() {
        // The providers are raw, so these casts are where a wrongly bound type would fail.
        return newInstance((TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get());
    }

    public static BootReceiverImpl_Factory create(Provider timeProvider, Provider eventSinkProvider) {
        return new BootReceiverImpl_Factory(timeProvider, eventSinkProvider);
    }

    public static BootReceiverImpl newInstance(TimeProvider timeProvider, EventSink eventSink) {
        return new BootReceiverImpl(timeProvider, eventSink);
    }
}
