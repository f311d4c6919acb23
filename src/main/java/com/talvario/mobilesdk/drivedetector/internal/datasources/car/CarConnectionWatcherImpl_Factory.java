/*
 * Dagger factory that builds a CarConnectionWatcherImpl from five providers: the car connection
 * wrapper, the time provider, the event sink, the diagnostic event sink and the age formatter.
 * create only stores them. On every call, get pulls one value from each provider and passes them
 * in that order to newInstance, which also works directly with instances already at hand. Each get
 * therefore builds a new watcher, while whether its dependencies are shared depends on how each
 * provider is bound.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class CarConnectionWatcherImpl_Factory implements Factory {
    private final Provider ageFormatterProvider;
    private final Provider carConnectionWrapperProvider;
    private final Provider diagnosticEventSinkProvider;
    private final Provider eventSinkProvider;
    private final Provider timeProvider;

    public CarConnectionWatcherImpl_Factory(Provider carConnectionWrapperProvider, Provider timeProvider, Provider eventSinkProvider, Provider diagnosticEventSinkProvider, Provider ageFormatterProvider) {
        this.carConnectionWrapperProvider = carConnectionWrapperProvider;
        this.timeProvider = timeProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.diagnosticEventSinkProvider = diagnosticEventSinkProvider;
        this.ageFormatterProvider = ageFormatterProvider;
    }

    @Override
    public CarConnectionWatcherImpl get() {
        // Each provider is raw, so the casts are where a wrongly bound dependency fails, with a
        // ClassCastException when get runs.
        return newInstance((CarConnectionWrapper) this.carConnectionWrapperProvider.get(), (TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get(), (DiagnosticEventSink) this.diagnosticEventSinkProvider.get(), (AgeFormatter) this.ageFormatterProvider.get());
    }

    public static CarConnectionWatcherImpl_Factory create(Provider carConnectionWrapperProvider, Provider timeProvider, Provider eventSinkProvider, Provider diagnosticEventSinkProvider, Provider ageFormatterProvider) {
        return new CarConnectionWatcherImpl_Factory(carConnectionWrapperProvider, timeProvider, eventSinkProvider, diagnosticEventSinkProvider, ageFormatterProvider);
    }

    /**
     * Argument order must match the constructor: wrapper, time provider, event sink, diagnostic
     * sink, formatter.
     */
    public static CarConnectionWatcherImpl newInstance(CarConnectionWrapper carConnectionWrapper, TimeProvider timeProvider, EventSink eventSink, DiagnosticEventSink diagnosticEventSink, AgeFormatter ageFormatter) {
        return new CarConnectionWatcherImpl(carConnectionWrapper, timeProvider, eventSink, diagnosticEventSink, ageFormatter);
    }
}
