/*
 * Dagger factory for StateRunnerImpl. Each get reads one value from each of six raw providers and
 * builds a new runner; create only stores the providers, and newInstance builds from ready values.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNewsDelivery;
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker;
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class StateRunnerImpl_Factory implements Factory {
    private final Provider badNewsDeliveryProvider;
    private final Provider debugInfoSinkProvider;
    private final Provider dirtyGeofenceTrackerProvider;
    private final Provider stateFactoryProvider;
    private final Provider suspendedModeProvider;
    private final Provider timeProvider;

    /**
     * Providers arrive in runner constructor order: time, state factory, bad-news delivery, debug
     * info sink, dirty geofence tracker, suspended mode, which differs from the alphabetical field
     * order.
     */
    public StateRunnerImpl_Factory(Provider timeProvider, Provider stateFactoryProvider, Provider badNewsDeliveryProvider, Provider debugInfoSinkProvider, Provider dirtyGeofenceTrackerProvider, Provider suspendedModeProvider) {
        this.timeProvider = timeProvider;
        this.stateFactoryProvider = stateFactoryProvider;
        this.badNewsDeliveryProvider = badNewsDeliveryProvider;
        this.debugInfoSinkProvider = debugInfoSinkProvider;
        this.dirtyGeofenceTrackerProvider = dirtyGeofenceTrackerProvider;
        this.suspendedModeProvider = suspendedModeProvider;
    }

    public static StateRunnerImpl_Factory create(Provider timeProvider, Provider stateFactoryProvider, Provider badNewsDeliveryProvider, Provider debugInfoSinkProvider, Provider dirtyGeofenceTrackerProvider, Provider suspendedModeProvider) {
        return new StateRunnerImpl_Factory(timeProvider, stateFactoryProvider, badNewsDeliveryProvider, debugInfoSinkProvider, dirtyGeofenceTrackerProvider, suspendedModeProvider);
    }

    /**
     * Typed parameters make a misordered direct call a compile error, unlike the raw providers
     * taken by create.
     */
    public static StateRunnerImpl newInstance(TimeProvider timeProvider, StateFactory stateFactory, BadNewsDelivery badNewsDelivery, DebugInfoSink debugInfoSink, DirtyGeofenceTracker dirtyGeofenceTracker, SuspendedMode suspendedMode) {
        return new StateRunnerImpl(timeProvider, stateFactory, badNewsDelivery, debugInfoSink, dirtyGeofenceTracker, suspendedMode);
    }

    @Override
    public StateRunnerImpl get() {
        // Arguments are evaluated left to right, so the time provider is read first; a wrongly
        // bound provider surfaces as a ClassCastException at its cast, and a provider that throws
        // stops construction before the runner exists.
        return newInstance((TimeProvider) this.timeProvider.get(), (StateFactory) this.stateFactoryProvider.get(), (BadNewsDelivery) this.badNewsDeliveryProvider.get(), (DebugInfoSink) this.debugInfoSinkProvider.get(), (DirtyGeofenceTracker) this.dirtyGeofenceTrackerProvider.get(), (SuspendedMode) this.suspendedModeProvider.get());
    }
}
