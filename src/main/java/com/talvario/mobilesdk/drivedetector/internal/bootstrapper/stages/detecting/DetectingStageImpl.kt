/*
 * Runs the drive-detection stage by starting each data source, updater and monitor as a sibling
 * coroutine in one scope, while the state runner runs in the scope's own coroutine. Every call
 * goes through a wrapper that logs and swallows its errors, so one failing piece does not cancel
 * the others through structured concurrency. The dirty geofence tracker is told about the start
 * before anything is launched. The state, restart requests and event sink are passed straight
 * through from the injected collaborators.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionWatcher
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.UatRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.uimode.UiModeRequester
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DetectingDiagnosticsReporter
import com.talvario.mobilesdk.drivedetector.internal.event.EventQueue
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink
import com.talvario.mobilesdk.drivedetector.internal.fgs.FgsController
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceDebugger
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceErrorHandler
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceUpdater
import com.talvario.mobilesdk.drivedetector.internal.geofence.ManualGeofenceBreaks
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker
import com.talvario.mobilesdk.drivedetector.internal.monitors.GlobalMonitors
import com.talvario.mobilesdk.drivedetector.internal.restart.RestartManager
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateRunner
import com.talvario.mobilesdk.drivedetector.internal.trip.TripUpdater
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal class DetectingStageImpl(
    private val eventQueue: EventQueue,
    private val stateRunner: StateRunner,
    private val gpsRequester: GpsRequester,
    private val uaRequester: UaRequester,
    private val uiModeRequester: UiModeRequester,
    private val carConnectionWatcher: CarConnectionWatcher,
    private val tripUpdater: TripUpdater,
    private val geofenceUpdater: GeofenceUpdater,
    private val manualGeofenceBreaks: ManualGeofenceBreaks,
    private val fgsController: FgsController,
    private val eventSinkImpl: EventSink,
    private val uatRequester: UatRequester,
    private val wakelockRequester: WakelockRequester,
    private val globalMonitors: GlobalMonitors,
    private val geofenceDebugger: GeofenceDebugger,
    private val detectingDiagnosticsReporter: DetectingDiagnosticsReporter,
    private val dirtyGeofenceTracker: DirtyGeofenceTracker,
    private val geofenceErrorHandler: GeofenceErrorHandler,
    restartManager: RestartManager
) : DetectingStage {
    private val log = logger("DD.DetectingStage")

    /**
     * Exposed directly from the state runner, so observers see the same state that run() drives.
     */
    override val state = stateRunner.state
    /**
     * Returns the same injected sink on every call.
     */
    override suspend fun eventSink(): EventSink = eventSinkImpl
    /**
     * Read once at construction; the restart manager itself is not kept.
     */
    override val restartRequests = restartManager.restartRequests()

    override suspend fun run()  {
        // coroutineScope makes run() suspend until every launched child has finished, and
        // cancelling the caller cancels all of them together.
        coroutineScope {

            log.i("run")

            // Called inline rather than launched, so the tracker's start work has returned before
            // any of the collaborators below are started.
            runCatchingCoroutineErrors { dirtyGeofenceTracker.onDetectingStageStart() }
            launch { runCatchingCoroutineErrors { detectingDiagnosticsReporter.run() } }
            launch { runCatchingCoroutineErrors { uatRequester.requestUat() } }
            launch { runCatchingCoroutineErrors { eventQueue.run() } }

            launch { runCatchingCoroutineErrors { gpsRequester.run() } }
            launch { runCatchingCoroutineErrors { uaRequester.run() } }
            launch { runCatchingCoroutineErrors { uiModeRequester.run() } }
            launch { runCatchingCoroutineErrors { carConnectionWatcher.run() } }

            launch { runCatchingCoroutineErrors { wakelockRequester.run() } }

            launch { runCatchingCoroutineErrors { tripUpdater.run() } }
            launch { runCatchingCoroutineErrors { geofenceUpdater.run() } }
            launch { runCatchingCoroutineErrors { manualGeofenceBreaks.run() } }

            launch { runCatchingCoroutineErrors { fgsController.run() } }

            launch { runCatchingCoroutineErrors { globalMonitors.run() } }
            launch { runCatchingCoroutineErrors { geofenceDebugger.run() } }
            launch { runCatchingCoroutineErrors { geofenceErrorHandler.run() } }

            // Runs in the scope's own coroutine after all launches. If it returns or fails, run()
            // still does not return until the launched children end.
            runCatchingCoroutineErrors { stateRunner.run() }

        }
    }

    // Swallows any failure of the block; logs it unless it is a cancellation.
    private inline fun runCatchingCoroutineErrors(block: () -> Unit) {
        // Because the function is inline, the block may call the caller's suspend functions even
        // though its type is () -> Unit.
        try {
            block()
        } catch (e: Throwable) {
            // Cancellation is also caught here but not logged. A cancelled coroutine therefore
            // leaves the wrapper normally instead of rethrowing.
            if (e !is CancellationException) {
                log.e("Suppressed error", throwable = e)
            }
        }
    }
}
