/*
 * Guards foreground-service start requests before passing them to another SessionControl.
 * startForeground judges a start safe or unsafe from isRooted(), the process importance and the
 * battery-optimisation exemption state. A safe or immediate start goes straight to the wrapped
 * controller; an unsafe one starts the instant activity-transition controller and stops the
 * instant geofence instead. stopForeground and cancelPendingStart undo that switch by stopping the
 * transition controller and starting the geofence again. Each call is logged through LoggerFacade.
 */
package app.sensor;

import java.util.Map;

import kotlin.collections.CollectionsKt;

import com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Controls transition from/to foreground service
 */
public final class ForegroundServiceController3 implements SessionControl {
    public final BuildInfo buildMaster;
    public final SensorEngineProvider appImportanceInfo;
    public final BatteryOptimizationProvider powerChecker;
    public final Controller2 instantActivityTransition;
    public final Startable2 instantGeofence;
    public final SessionControl unsafeServiceManager;

    @Override
    public final void startForeground(boolean immediate) {
        // Starts as safe, so when isRooted() is false no further check runs.
        boolean safeToStart = true;

        // A start counts as unsafe only when isRooted() is true, importance is neither FOREGROUND
        // nor FOREGROUND_SERVICE, and exemptionState() is not 1.
        if (this.buildMaster.isRooted()) {
            ProcessImportance importance = this.appImportanceInfo.getEngine();
            SensorHelpers.checkParameterNotNull(importance, "<this>");
            ProcessImportance[] foregroundStates = new ProcessImportance[]{ProcessImportance.FOREGROUND, ProcessImportance.FOREGROUND_SERVICE};
            // Either a foreground importance or an exemption state of 1 keeps the start safe; only
            // both failing together clears it.
            if (!CollectionsKt.listOf(foregroundStates).contains(importance) && this.powerChecker.exemptionState() != 1) {
                safeToStart = false;
            }
        }

        LoggerFacade logHandler = LoggerFacade.instance;
        String tag = ForegroundServiceController3.class.getSimpleName();

        Pair[] pairs = new Pair[]{new Pair<String, String>("immediate", String.valueOf(immediate)), new Pair("safeToStart", String.valueOf(safeToStart))};

        Map properties = kotlin.collections.MapsKt.mapOf(pairs);

        logHandler.logInfo(tag, "Safe start foreground", properties, null);

        if (immediate || safeToStart) {
            // The wrapped controller is always passed false, because immediate has already been
            // taken into account in the condition above.
            this.unsafeServiceManager.startForeground(false);
        } else {
            // Deferred path: nothing reaches the wrapped controller. The transition controller is
            // started and the geofence stopped, a pair that cancelPendingStart reverses.
            this.instantActivityTransition.start();
            this.instantGeofence.stop();
        }
    }

    @Override
    public final void stopForeground() {
        LoggerFacade logHandler = LoggerFacade.instance;
        String tag = ForegroundServiceController3.class.getSimpleName();

        Map properties = kotlin.collections.MapsKt.emptyMap();

        logHandler.logInfo(tag, "Safe stop foreground", properties, null);
        this.unsafeServiceManager.stopForeground();
        // Called last so that a stop also cancels any pending start downstream and restores the
        // transition and geofence state a deferred start may have switched; this logs a second
        // line.
        this.cancelPendingStart();
    }

    @Override
    public final void cancelPendingStart() {
        LoggerFacade logHandler = LoggerFacade.instance;
        String tag = ForegroundServiceController3.class.getSimpleName();

        Map properties = kotlin.collections.MapsKt.emptyMap();

        logHandler.logInfo(tag, "Safe cancel pending foreground start", properties, null);
        this.unsafeServiceManager.cancelPendingStart();
        this.instantActivityTransition.stop();
        this.instantGeofence.start();
    }

    public ForegroundServiceController3(@NotNull BuildInfo buildMaster, @NotNull SensorEngineProvider appImportanceInfo, @NotNull BatteryOptimizationProvider powerChecker, @NotNull Controller2 instantActivityTransition, @NotNull Startable2 instantGeofence, @NotNull SessionControl unsafeServiceManager) {
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        SensorHelpers.checkParameterNotNull(appImportanceInfo, "appImportanceInfo");
        SensorHelpers.checkParameterNotNull(powerChecker, "powerChecker");
        SensorHelpers.checkParameterNotNull(instantActivityTransition, "instantActivityTransition");
        SensorHelpers.checkParameterNotNull(instantGeofence, "instantGeofence");
        SensorHelpers.checkParameterNotNull(unsafeServiceManager, "unsafeServiceManager");
        this.buildMaster = buildMaster;
        this.appImportanceInfo = appImportanceInfo;
        this.powerChecker = powerChecker;
        this.instantActivityTransition = instantActivityTransition;
        this.instantGeofence = instantGeofence;
        this.unsafeServiceManager = unsafeServiceManager;
    }
}
