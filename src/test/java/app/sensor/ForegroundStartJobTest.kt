/*
 * Records, in the shared calls list, the order in which ForegroundServiceController3 and
 * ForegroundStartRetry call the session, the activity-transition controller and the geofence
 * starter. The controller helper wires in fakes that only log, so each test asserts an exact call
 * sequence and clears the list between steps. Whether a start counts as safe is driven by the
 * process importance that SensorEngineProvider returns.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * A foreground start is deferred behind the activity transition when it is unsafe, and the
 * start broadcast (activate) ends the deferral; failed starts are retried three times.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForegroundStartJobTest {
    /**
     * Shared log of calls in the order they happen. Inner and the fakes write to it, and the tests
     * clear it between steps.
     */
    private val calls = mutableListOf<String>()

    /**
     * An inner class, so its calls land in the same log as the other fakes.
     */
    private inner class Inner : SessionControl {
        override fun startForeground(immediate: Boolean) { calls += "inner start $immediate" }
        override fun stopForeground() { calls += "inner stop" }
        override fun cancelPendingStart() { calls += "inner cancel" }
    }

    private fun controller(rooted: Boolean, importance: ProcessImportance): ForegroundServiceController3 {
        // This BuildInfo proxy answers only isRooted; every other method returns null.
        val build = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BuildInfo::class.java)) { _, m, _ ->
            if (m.name == "isRooted") rooted else null
        } as BuildInfo
        val transition = object : Controller2 {
            override fun start() { calls += "transition start" }
            override fun stop() { calls += "transition stop" }
        }
        val geofence = object : Startable2 {
            override fun start() { calls += "geofence start" }
            override fun stop() { calls += "geofence stop" }
        }
        // Battery optimization reports 0 throughout.
        return ForegroundServiceController3(build, SensorEngineProvider { importance }, BatteryOptimizationProvider { 0 }, transition, geofence, Inner())
    }

    @Test
    fun unsafeStartIsDeferredUntilActivatedAndImmediateOverrides() {
        // At foreground importance the start goes straight to the session with immediate set to
        // false.
        val safe = controller(rooted = true, importance = ProcessImportance.FOREGROUND)
        safe.startForeground(false)
        assertEquals(listOf("inner start false"), calls)
        calls.clear()
        // At cached importance there is no session start. Instead the transition controller starts
        // and geofencing stops, which is the deferral.
        val unsafe = controller(rooted = true, importance = ProcessImportance.CACHED)
        unsafe.startForeground(false)
        assertEquals(listOf("transition start", "geofence stop"), calls)
        calls.clear()
        // activate cancels the pending session start, stops the transition controller and starts
        // geofencing again.
        unsafe.activate()
        assertEquals(listOf("inner cancel", "transition stop", "geofence start"), calls)
        calls.clear()
        // Even on the unsafe controller, immediate true reaches the session at once, but as a
        // start with false.
        unsafe.startForeground(true)
        assertEquals(listOf("inner start false"), calls)
    }

    @Test
    fun failedStartsAreRetriedThreeTimesUntilAStartResetsTheCount() {
        val retry = ForegroundStartRetry { Inner() }
        // Four stops with no start in between produce only three session starts; the fourth goes
        // past the retry count.
        repeat(4) { retry.stop() }
        assertEquals(List(3) { "inner start false" }, calls)
        calls.clear()
        // A start resets the count, so the next stop retries again.
        retry.start()
        retry.stop()
        assertEquals(listOf("inner start false"), calls)
    }
}
