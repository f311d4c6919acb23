/*
 * Runs PabloDataCollector over short flows and, through a fake PabloRecorderFactory, records each
 * PabloConfig it is asked for and each session release. The crash-detection setting comes from a
 * MutableStateFlow of event values, while the stage's own stateFlow carries the
 * PabloConfiguration. The run helper applies the stage's collector to the given items and collects
 * the result within five seconds.
 */
package app.sensor

import app.events.EventFlowProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import com.dratetec.recording.pablo.Config as PabloRecordingConfig
import com.dratetec.recording.pablo.Pablo
import com.dratetec.recording.pablo.PabloDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Pablo processor stage of the engine pipeline (SensorComponentProvider 5). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PabloStageJobTest {
    /**
     * Every config the factory received, in order.
     */
    private val created = mutableListOf<PabloConfig>()
    /**
     * Counts session releases.
     */
    private var released = 0
    /**
     * Records the config and returns a session whose Pablo is built from a default recording
     * config and the supplied delegate. Added listeners are ignored.
     */
    private val factory = PabloRecorderFactory { config, delegate ->
        created += config
        object : PabloSession {
            override fun getPablo() = Pablo(PabloRecordingConfig(), delegate)
            override fun release() { released++ }
            override fun addListener(config: PabloConfig) {}
        }
    }
    /**
     * The background scope handed to the stage; each test cancels it at the end.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Event values with crash detection off, which the stage reads through EventFlowProvider.
     */
    private val events = MutableStateFlow<Map<String, Any?>>(mapOf("pablo_crash_detection_enabled" to false))
    private val stage = PabloDataCollector(EventFlowProvider { events }, factory, { _ -> object : PabloDelegate {} }, scope)

    @Suppress("UNCHECKED_CAST")
    private fun run(vararg items: Any): List<Any?> = runBlocking {
        // The result is cast so items of any type can be collected. The timeout fails the test
        // instead of letting it hang.
        withTimeout(5000) { (stage.createCollector().invoke(flowOf(*items)) as Flow<Any?>).toList() }
    }

    @Test
    fun withoutPabloSettingsDataPassesWithoutARecorder() {
        // With no PabloConfiguration set, items pass through unchanged and the factory is never
        // called.
        assertEquals(listOf("a", "b"), run("a", "b"))
        assertTrue(created.isEmpty())
        scope.cancel()
    }

    @Test
    fun settingsStartARecorderWithPeriodsAndTheSdkCrashFlag() {
        // The first argument, 20.0, yields the accelerometer period of 1 / 20 = 0.05 checked
        // below.
        stage.stateFlow.value = PabloConfiguration(20.0, true, true, 0)
        // StateTimeoutData is expected to pass through unchanged.
        val item = StateTimeoutData(1500L)
        assertEquals(listOf<Any?>(item), run(item))
        val config = created.single()
        assertEquals(0.05, config.accelerometerDownsamplingPeriod, 1e-9)
        assertEquals(0.02, config.pressureDownsamplingPeriod, 1e-9)
        // Crash detection stays off even though the configuration's flags are on, because the
        // pablo_crash_detection_enabled event value is false.
        assertFalse(config.detectCrash)
        // The session is released once by the time the flow has completed.
        assertEquals(1, released)
        scope.cancel()
    }
}
