/*
 * Checks the diagnostic events of a running detector. start() builds a rig, sets its effective
 * configuration, and launches a collector in the rig's scope that appends every diagnostic event
 * to a list; events(key) filters that list by key. One test sends a boot broadcast after recording
 * a low-memory exit and expects the wakeup and environment events. Another counts the stage
 * diagnostics for entering Detecting to see that only a changed "udd." key restarts the stage. A
 * third expects events for an activity transition and the state change it causes, along with the
 * permission and battery events.
 */
package com.talvario.mobilesdk.drivedetector

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Intent
import android.os.Process
import android.os.SystemClock
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.DetectedActivity
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapStage
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.GoogleActivityTransitionEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEvent
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * The detector's restarts and wakeups (wakeup reasons, last process exit, restarts on configuration changes) and
 * its diagnostics (diagnostic events of the running detector).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestartAndDiagnosticsTest {
    private lateinit var rig: DetectorRig
    /**
     * A CopyOnWriteArrayList, because the collector appends on a Dispatchers.Default thread while
     * the test thread filters the list.
     */
    private val diagnostics = CopyOnWriteArrayList<DiagnosticEvent>()

    /**
     * The configuration is set right after construction and before any initialize call. The
     * collector is launched after the rig's bootstrapper coroutine has already started.
     */
    private fun start(config: Map<String, Any> = emptyMap()): DetectorRig {
        rig = DetectorRig()
        rig.effectiveConfig.value = config
        rig.scope.launch { rig.component.diagnosticEventSource().events.collect { diagnostics += it } }
        return rig
    }

    private fun events(key: String) = diagnostics.filter { it.key == key }

    @After
    fun tearDown() {
        if (::rig.isInitialized) rig.close()
    }

    @Test
    fun bootWakeupAndLastProcessExitAreReported() {
        // The exit record is added before the rig is built, so it is already present when the
        // detector looks up the last process exit.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .addApplicationExitInfo(app.packageName, Process.myPid(), ApplicationExitInfo.REASON_LOW_MEMORY, 0)
        val rig = start()

        // The boot receiver is invoked directly with BOOT_COMPLETED, and this test never calls
        // initialize.
        rig.component.bootReceiver().onReceive(Intent(Intent.ACTION_BOOT_COMPLETED))

        rig.await("wakeup") { events("udd_wakeup").isNotEmpty() }
        // The JSON itself is the failure message. single requires exactly one wakeup event.
        assertTrue(events("udd_wakeup").single().valueJson, events("udd_wakeup").single().valueJson.contains("\"boot\""))
        rig.await("environment") { events("udd_environment").isNotEmpty() }
        assertTrue(events("udd_environment").single().valueJson.contains("low_memory"))
    }

    @Test
    fun changedDetectorConfigurationRestartsTheDetectingStage() {
        // A restart delay of 0.2 s keeps the wait for a restart short.
        val rig = start(mapOf("udd.restartDelay" to "0.2s"))
        rig.initialize()
        rig.await("detecting") { rig.stage == BootstrapStage.Detecting }
        // Counts Detecting entries, meaning stage events whose JSON contains both "Detecting" and
        // "enter".
        val entered = { events("udd_bootstrap_stage").count { it.valueJson.contains("Detecting") && it.valueJson.contains("enter") } }
        // The first entry must be counted before the configuration changes, or a restart could not
        // be told apart from it.
        rig.await("stage diagnostics") { entered() == 1 }

        // A key outside "udd." never restarts; a changed "udd." key does once the state is idle.
        rig.effectiveConfig.value = mapOf("udd.restartDelay" to "0.2s", "fgs.alwaysForeground" to true)
        // 600 ms is three times the 0.2 s restart delay; idling once afterwards lets a restart
        // show up before the count is checked.
        Thread.sleep(600)
        rig.await { true }
        assertTrue(entered() == 1)
        // The restart delay is kept the same and only a "udd." threshold key changes.
        rig.effectiveConfig.value = mapOf("udd.restartDelay" to "0.2s", "udd.locationThresholds.highAccuracyMeters" to 30)
        rig.await("restart") { entered() == 2 }
    }

    @Test
    fun detectorInputsAndStateChangesBecomeDiagnosticEvents() {
        val rig = start()
        rig.initialize()
        rig.awaitDetecting()

        // The same enter-vehicle transition as in the pipeline tests, stamped after the clock
        // advance done in awaitDetecting.
        rig.component.bootstrapper().handleEvent(
            UatEvent(
                DdTime(1, SystemClock.elapsedRealtimeNanos(), System.currentTimeMillis()),
                GoogleActivityTransitionEvent(
                    ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos()),
                    1,
                ),
            )
        )

        rig.await("transition diagnostic") { events("udd_user_activity_transition").isNotEmpty() }
        // The expected state-change event must name both GpsBurst and the UatEnterInVehicle
        // reason.
        rig.await("state change diagnostic") {
            events("udd_state_change").any { it.valueJson.contains("GpsBurst") && it.valueJson.contains("UatEnterInVehicle") }
        }
        // These are checked without waiting, because the battery and permission stages ran before
        // Detecting was reached.
        assertTrue(events("udd_permission").isNotEmpty())
        assertTrue(events("udd_battery").isNotEmpty())
    }
}
