/*
 * Tests RecordingManagerDelegate against hand-written fakes: a manager with no states, a sensor
 * checker that reports every sensor, a toggle, an upload collector that does nothing, and a state
 * source that keeps the last recording state. The test calls applyConfig, setRecording and
 * setEnabled in turn and checks each effect on the fakes or on the delegate's observed
 * trip-recording state.
 */
package app.sensor

import android.app.Application
import app.events.OneCmtMode
import app.events.TripRecordingState
import app.events.UploadConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.RecordingState
import com.dratetec.mobilesdk.sensorengine.internal.SessionState
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Recording on/off: the engine's recording calls set the recording state of the state holder
 * and the trip-recording flag of the trip manager, and their flows show the new values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingToggleJobTest {
    /**
     * Its flow is empty and getState fails if called, so the test also shows that these calls do
     * not need the current configured state.
     */
    private val noStates = object : RecordingManager {
        override fun getFlow(tag: String): Flow<ConfiguredState> = emptyFlow()
        override fun getState(): ConfiguredState = error("unused")
        override fun setMode(mode: RequestedMode) = Unit
    }
    /**
     * Reports every sensor as present.
     */
    private val allSensors = object : SensorChecker {
        override fun hasSignificantMotionSensor() = true
        override fun hasRotationVectorSensor() = true
        override fun hasGameRotationSensor() = true
        override fun hasGyroscope() = true
        override fun hasAccelerometer() = true
        override fun hasLinearAccelerationSensor() = true
        override fun hasMagnetometer() = true
    }
    /**
     * Keeps the enabled flag in a field the test reads directly.
     */
    private val heartbeat = object : SensorToggle {
        var on = false
        override fun isEnabled() = on
        override fun setEnabled(enabled: Boolean) { on = enabled }
        override suspend fun refresh() = Unit
    }
    /**
     * Accepts flushes and records and drops them.
     */
    private val noUploads = object : BatchCollector {
        override suspend fun flush() = Unit
        override suspend fun process(sessionState: SessionState, sensorRecordBase: SensorRecordBase) = Unit
    }

    // RecordingStateHolder waits on the engine's RecordingStateAction; this holder keeps the last state.
    private val states = object : SensorStateSource {
        // Null until the first setCurrentState call; isRecording is true once any state is set.
        var state: RecordingState? = null
        override fun getCurrentState() = state
        override fun isRecording() = state != null
        override suspend fun setCurrentState(state: RecordingState) { this.state = state }
        override suspend fun observeRecordings() = Unit
        override fun getStateFlow(): Flow<*> = emptyFlow<Any>()
    }

    @Test
    fun recordingCallsReachTheirHolders() = runBlocking {
        // The trip manager under test, built over the sensor checker and a configuration in NONE
        // playback mode.
        val trips = SensorCheckStateHolder(allSensors, InternalEngineConfiguration("http://localhost", SensorEnginePlaybackMode.NONE, OneCmtMode(), UploadConfiguration(0)))
        // Unconfined starts coroutines the delegate launches in the calling thread, so their
        // effects can be checked right after each call.
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)
        val engine = RecordingManagerDelegate(noStates, states, heartbeat, trips, noUploads, scope)

        // No recording state exists before the first applyConfig.
        assertFalse(states.isRecording)
        // Each RecordingMode is expected to map to the RecordingState of the same name.
        engine.applyConfig(RecordingMode.COLLECT_ONLY)
        assertEquals(RecordingState.COLLECT_ONLY, states.currentState)
        engine.applyConfig(RecordingMode.ON)
        assertEquals(RecordingState.ON, states.currentState)

        // Before setRecording only the first flag is true; setRecording(true) sets the second.
        assertEquals(TripRecordingState(true, false), engine.observeState().first())
        engine.setRecording(true)
        assertEquals(TripRecordingState(true, true), engine.observeState().first())

        // setEnabled is passed on to the toggle.
        engine.setEnabled(true)
        assertTrue(heartbeat.on)
        // Cancels whatever the delegate launched in the scope.
        scope.cancel()
    }
}
