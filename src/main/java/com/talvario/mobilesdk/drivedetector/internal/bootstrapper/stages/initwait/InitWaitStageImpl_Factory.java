/*
 * Dagger factory that builds InitWaitStageImpl from four providers: a diagnostic event sink, a
 * component enabler, a time provider and a dirty geofence tracker. get pulls one value from each
 * provider on every call and passes them to newInstance, so it returns a fresh instance each time;
 * any sharing comes from how the providers or scope wrap this factory.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker;
import com.talvario.mobilesdk.drivedetector.util.tminternal.componentenabler.ComponentEnabler;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class InitWaitStageImpl_Factory implements Factory {
    private final Provider componentEnablerProvider;
    private final Provider diagnosticEventSinkProvider;
    private final Provider dirtyGeofenceTrackerProvider;
    private final Provider timeProvider;

    /**
     * Parameters arrive in the InitWaitStageImpl constructor order, not the field order, so
     * callers of create must pass providers in this sequence.
     */
    public InitWaitStageImpl_Factory(Provider diagnosticEventSinkProvider, Provider componentEnablerProvider, Provider timeProvider, Provider dirtyGeofenceTrackerProvider) {
        this.diagnosticEventSinkProvider = diagnosticEventSinkProvider;
        this.componentEnablerProvider = componentEnablerProvider;
        this.timeProvider = timeProvider;
        this.dirtyGeofenceTrackerProvider = dirtyGeofenceTrackerProvider;
    }

    @Override // javax.inject.Provider
    public InitWaitStageImpl get() {
        // The providers are raw, so each value is cast; a provider bound to the wrong type fails
        // here with ClassCastException.
        return newInstance((DiagnosticEventSink) this.diagnosticEventSinkProvider.get(), (ComponentEnabler) this.componentEnablerProvider.get(), (TimeProvider) this.timeProvider.get(), (DirtyGeofenceTracker) this.dirtyGeofenceTrackerProvider.get());
    }

    public static InitWaitStageImpl_Factory create(Provider diagnosticEventSinkProvider, Provider componentEnablerProvider, Provider timeProvider, Provider dirtyGeofenceTrackerProvider) {
        return new InitWaitStageImpl_Factory(diagnosticEventSinkProvider, componentEnablerProvider, timeProvider, dirtyGeofenceTrackerProvider);
    }

    public static InitWaitStageImpl newInstance(DiagnosticEventSink diagnosticEventSink, ComponentEnabler componentEnabler, TimeProvider timeProvider, DirtyGeofenceTracker dirtyGeofenceTracker) {
        return new InitWaitStageImpl(diagnosticEventSink, componentEnabler, timeProvider, dirtyGeofenceTracker);
    }
}
