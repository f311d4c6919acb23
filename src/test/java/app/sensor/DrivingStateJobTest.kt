package app.sensor

import android.app.Application
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Driving-state machine: in the UBI moving state, a confident automotive activity moves the
 * machine to warm-up, a less confident one changes nothing, and a low battery sends it back to
 * requesting whatever the activity says. In UBI driving, only the state's timeout ends the drive in cooldown.
 * The states' sensor sets give a missing motion sensor's stream to its stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrivingStateJobTest {
    private val allSensors = object : SensorChecker {
        override fun hasSensorType17() = true
        override fun hasRotationVectorSensor() = true
        override fun hasGameRotationSensor() = true
        override fun hasGyroscope() = true
        override fun hasAccelerometer() = true
        override fun hasLinearAccelerationSensor() = true
        override fun hasMagnetometer() = true
    }
    private val noEvents = object : EventSource2 {
        override fun events(): StateFlow<*> = MutableStateFlow(emptyMap<String, String>())
    }
    private val moving = UbiMovingStateFactory(allSensors, RecordingConfigHolder(), noEvents).nextState

    private fun automotive(confidence: Int, battery: Float) =
        ActivityRecognitionData("1", listOf(ActivityRecognitionData.Predictions(confidence, "AUTOMOTIVE")), 1L, "t", battery, 0L)

    @Test
    fun activityAndBatteryDecideTheNextState() {
        assertEquals(DrivingState2.UBI_WARMUP, moving.invoke(automotive(60, 0.8f))?.newState)
        assertNull(moving.invoke(automotive(59, 0.8f)))
        assertEquals(DrivingState2.UBI_REQUESTING, moving.invoke(automotive(90, 0.1f))?.newState)
    }

    @Test
    fun onlyTheTimeoutEndsTheUbiDrive() {
        val driving = DrivingStateFactory2(allSensors, RecordingConfigHolder(), noEvents)
        assertEquals(DrivingState2.UBI_COOLDOWN, driving.nextState(StateTimeoutData(1L))?.newState)
        assertNull(driving.nextState(automotive(95, 0.8f)))
    }

    @Test
    fun aMissingMotionSensorGivesWayToItsStandIns() {
        val noGyroscope = object : SensorChecker by allSensors {
            override fun hasGyroscope() = false
            override fun hasLinearAccelerationSensor() = false
        }
        val accelerometer = AccelerometerConfiguration(50.0)
        val pressure = PressureConfiguration(50.0)
        // no gyroscope: it is dropped and the rotation streams come in at its rate
        val kept = SensorHelpers.filterByChecker(linkedSetOf(accelerometer, GyroscopeConfiguration(20.0), pressure), noGyroscope)
        assertEquals(setOf<Any?>(accelerometer, pressure, QuaternionRotationConfig(20.0), QuaternionGameRotationConfiguration(20.0)), kept)
        // no linear-acceleration sensor: the accelerometer stands in at the same rate
        assertEquals(setOf<Any?>(AccelerometerConfiguration(9.0)), SensorHelpers.filterByChecker(setOf(UserAccelerationConfiguration(9.0)), noGyroscope))
    }
}
