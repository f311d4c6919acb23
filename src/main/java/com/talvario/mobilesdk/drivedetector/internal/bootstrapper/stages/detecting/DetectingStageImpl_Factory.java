/*
 * Dagger factory that assembles DetectingStageImpl from nineteen collaborators, covering events,
 * state running, data-source requesters, trip and geofence handling, foreground service, wakelock,
 * monitors, diagnostics and restart. The constructor stores one raw Provider per collaborator. get
 * resolves them all in a fixed order, casts each and hands them to newInstance, which calls the
 * DetectingStageImpl constructor. create is a static alias for the constructor. No instance is
 * cached here, so each get yields a new stage.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionWatcher;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.UatRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.uimode.UiModeRequester;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DetectingDiagnosticsReporter;
import com.talvario.mobilesdk.drivedetector.internal.event.EventQueue;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.fgs.FgsController;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceDebugger;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceErrorHandler;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceUpdater;
import com.talvario.mobilesdk.drivedetector.internal.geofence.ManualGeofenceBreaks;
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker;
import com.talvario.mobilesdk.drivedetector.internal.monitors.GlobalMonitors;
import com.talvario.mobilesdk.drivedetector.internal.restart.RestartManager;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateRunner;
import com.talvario.mobilesdk.drivedetector.internal.trip.TripUpdater;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester;

public final class DetectingStageImpl_Factory implements Factory {
    /**
     * Fields are declared alphabetically, but the constructor, get and newInstance all use a
     * different fixed order. Only the field names tie each provider to its collaborator, so keep
     * names and assignments aligned when adding or removing a dependency.
     */
    private final Provider carConnectionWatcherProvider;
    private final Provider detectingDiagnosticsReporterProvider;
    private final Provider dirtyGeofenceTrackerProvider;
    private final Provider eventQueueProvider;
    private final Provider eventSinkProvider;
    private final Provider fgsControllerProvider;
    private final Provider geofenceDebuggerProvider;
    private final Provider geofenceErrorHandlerProvider;
    private final Provider geofenceUpdaterProvider;
    private final Provider globalMonitorsProvider;
    private final Provider gpsRequesterProvider;
    private final Provider manualGeofenceBreaksProvider;
    private final Provider restartManagerProvider;
    private final Provider stateRunnerProvider;
    private final Provider tripUpdaterProvider;
    private final Provider uaRequesterProvider;
    private final Provider uatRequesterProvider;
    private final Provider uiModeRequesterProvider;
    private final Provider wakelockRequesterProvider;

    @Override
    public DetectingStageImpl get() {
        // All nineteen providers are resolved on every call, in the same order as the
        // DetectingStageImpl constructor parameters. Each may build a new object or return a
        // shared one, depending on its binding. Because the Providers are raw, a mis-wired one
        // fails here rather than at compile time. For example, if the third constructor argument
        // were bound to a UaRequester, the (GpsRequester) cast would throw ClassCastException on
        // the first get.
        return newInstance((EventQueue) this.eventQueueProvider.get(), (StateRunner) this.stateRunnerProvider.get(), (GpsRequester) this.gpsRequesterProvider.get(), (UaRequester) this.uaRequesterProvider.get(), (UiModeRequester) this.uiModeRequesterProvider.get(), (CarConnectionWatcher) this.carConnectionWatcherProvider.get(), (TripUpdater) this.tripUpdaterProvider.get(), (GeofenceUpdater) this.geofenceUpdaterProvider.get(), (ManualGeofenceBreaks) this.manualGeofenceBreaksProvider.get(), (FgsController) this.fgsControllerProvider.get(), (EventSink) this.eventSinkProvider.get(), (UatRequester) this.uatRequesterProvider.get(), (WakelockRequester) this.wakelockRequesterProvider.get(), (GlobalMonitors) this.globalMonitorsProvider.get(), (GeofenceDebugger) this.geofenceDebuggerProvider.get(), (DetectingDiagnosticsReporter) this.detectingDiagnosticsReporterProvider.get(), (DirtyGeofenceTracker) this.dirtyGeofenceTrackerProvider.get(), (GeofenceErrorHandler) this.geofenceErrorHandlerProvider.get(), (RestartManager) this.restartManagerProvider.get());
    }

    /**
     * Argument position decides meaning: provider is the event queue, provider2 the state runner,
     * provider3 the GPS requester, and so on up to provider19 for the restart manager. No check
     * runs here, so callers must keep exactly this order; a swap goes unnoticed until get casts.
     */
    public DetectingStageImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19) {
        this.eventQueueProvider = provider;
        this.stateRunnerProvider = provider2;
        this.gpsRequesterProvider = provider3;
        this.uaRequesterProvider = provider4;
        this.uiModeRequesterProvider = provider5;
        this.carConnectionWatcherProvider = provider6;
        this.tripUpdaterProvider = provider7;
        this.geofenceUpdaterProvider = provider8;
        this.manualGeofenceBreaksProvider = provider9;
        this.fgsControllerProvider = provider10;
        this.eventSinkProvider = provider11;
        // The Uat requester sits twelfth in the argument order, apart from the other requesters at
        // positions three to five, so count positions carefully when editing.
        this.uatRequesterProvider = provider12;
        this.wakelockRequesterProvider = provider13;
        // Positions fourteen to nineteen cover monitors, geofence debugging, detecting
        // diagnostics, dirty-geofence tracking, geofence error handling and restart, matching the
        // tail of the DetectingStageImpl constructor.
        this.globalMonitorsProvider = provider14;
        this.geofenceDebuggerProvider = provider15;
        this.detectingDiagnosticsReporterProvider = provider16;
        this.dirtyGeofenceTrackerProvider = provider17;
        this.geofenceErrorHandlerProvider = provider18;
        this.restartManagerProvider = provider19;
    }

    /**
     * Takes the same nineteen-argument order as the constructor and adds no caching, so each call
     * produces a separate factory.
     */
    public static DetectingStageImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19) {
        return new DetectingStageImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19);
    }

    /**
     * Passes the already-resolved collaborators straight to the DetectingStageImpl constructor in
     * this order. get depends on its provider lookups matching this parameter list one for one.
     */
    public static DetectingStageImpl newInstance(EventQueue eventQueue, StateRunner stateRunner, GpsRequester gpsRequester, UaRequester uaRequester, UiModeRequester uiModeRequester, CarConnectionWatcher carConnectionWatcher, TripUpdater tripUpdater, GeofenceUpdater geofenceUpdater, ManualGeofenceBreaks manualGeofenceBreaks, FgsController fgsController, EventSink eventSink, UatRequester uatRequester, WakelockRequester wakelockRequester, GlobalMonitors globalMonitors, GeofenceDebugger geofenceDebugger, DetectingDiagnosticsReporter detectingDiagnosticsReporter, DirtyGeofenceTracker dirtyGeofenceTracker, GeofenceErrorHandler geofenceErrorHandler, RestartManager restartManager) {
        return new DetectingStageImpl(eventQueue, stateRunner, gpsRequester, uaRequester, uiModeRequester, carConnectionWatcher, tripUpdater, geofenceUpdater, manualGeofenceBreaks, fgsController, eventSink, uatRequester, wakelockRequester, globalMonitors, geofenceDebugger, detectingDiagnosticsReporter, dirtyGeofenceTracker, geofenceErrorHandler, restartManager);
    }
}
