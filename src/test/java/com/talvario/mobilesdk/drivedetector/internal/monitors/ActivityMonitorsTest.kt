/*
 * Drives the on-foot and drive-start activity monitors directly. Each monitor comes from its
 * factory and subscribes to one shared event flow in a scope on Dispatchers.Unconfined. activity()
 * emits one ActivityEvent per call, each one second later than the previous one. The assertions
 * read each monitor's StateFlow straight after a call, relying on the unconfined collectors having
 * handled the event by the time emit returns. The on-foot test shows that, with the default
 * config, three qualifying results give OnFoot and one result at confidence 79 ends that belief.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors

import android.app.Application
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.AndroidActivityRecognitionResult
import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootBelief
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityBelief
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The activity monitors that turn activity recognition results into beliefs for the state
 * machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityMonitorsTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * The extra buffer lets up to 16 emissions go through without suspending on slow collectors.
     * The flow has no replay, so a monitor must exist before the events it should see are emitted.
     */
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    /**
     * JUnit makes a new instance for each test, so the clock restarts at 0 in every test.
     */
    private var second = 0L

    @After
    fun tearDown() = scope.cancel()

    /**
     * Example: the third call gives second 3, elapsed time 3_000_000_000 ns, and 3000 ms for both
     * the wall time and the result's times.
     */
    private fun activity(type: Int, confidence: Int) = runBlocking {
        second++
        val time = DdTime(1, second * 1_000_000_000L, second * 1000)
        val result = ActivityRecognitionResult(listOf(DetectedActivity(type, confidence)), second * 1000, second * 1000)
        events.emit(ActivityEvent(time, AndroidActivityRecognitionResult(result, 1)))
    }

    @Test
    fun onFootNeedsAFullWindowOfOnFootResults() {
        val monitor = OnFootMonitorFactoryImpl().create(scope, events, OnFootMonitor.Config.DEFAULT)

        activity(DetectedActivity.WALKING, 90)
        activity(DetectedActivity.ON_FOOT, 85)
        // A partial window gives no firm answer.
        assertEquals(OnFootBelief.None, monitor.isOnFoot.value.belief)
        activity(DetectedActivity.RUNNING, 80)
        // A third result completes the window. RUNNING at 80 still counts as on foot here.
        assertEquals(OnFootBelief.OnFoot, monitor.isOnFoot.value.belief)
        // One result below the on-foot confidence ends the belief.
        activity(DetectedActivity.WALKING, 79)
        assertEquals(OnFootBelief.NotOnFoot, monitor.isOnFoot.value.belief)
    }

    @Test
    fun aDisabledOnFootMonitorReportsNoBelief() {
        // Config is copied from DEFAULT with only enabled changed, so the window and thresholds
        // match the first test.
        val monitor = OnFootMonitorFactoryImpl().create(scope, events, OnFootMonitor.Config.DEFAULT.copy(enabled = false))

        repeat(3) { activity(DetectedActivity.WALKING, 90) }
        // Three results that would give OnFoot in the first test leave a disabled monitor at None.
        assertEquals(OnFootBelief.None, monitor.isOnFoot.value.belief)
    }

    @Test
    fun driveStartBeliefGrowsWithInVehicleResults() {
        val monitor = DriveStartActivityMonitorFactoryImpl().create(scope, events, DriveStartActivityMonitor.Config.DEFAULT)
        assertEquals(DriveStartActivityBelief.None, monitor.driveStartActivityBelief.value.belief)

        // Five IN_VEHICLE results at confidence 100 give Driving; five STILL results at 100 then
        // turn it to NotDriving.
        repeat(5) { activity(DetectedActivity.IN_VEHICLE, 100) }
        assertEquals(DriveStartActivityBelief.Driving, monitor.driveStartActivityBelief.value.belief)

        repeat(5) { activity(DetectedActivity.STILL, 100) }
        assertEquals(DriveStartActivityBelief.NotDriving, monitor.driveStartActivityBelief.value.belief)
    }
}
