package app.sensor

import android.app.Application
import app.events.TripRecordingState
import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Driving-state machine: in the UBI moving state, a confident automotive activity moves the
 * machine to warm-up, a less confident one changes nothing, and a low battery sends it back to
 * requesting whatever the activity says. In UBI driving, only the state's timeout ends the drive in cooldown.
 * The UBI driving state gives a missing motion sensor's stream to its stand-ins. The controller's wait before the
 * drive-end upload ends with its coroutine's cancellation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrivingStateJobTest {
    private val allSensors = object : SensorChecker {
        override fun hasSignificantMotionSensor() = true
        override fun hasRotationVectorSensor() = true
        override fun hasGameRotationSensor() = true
        override fun hasGyroscope() = true
        override fun hasAccelerometer() = true
        override fun hasLinearAccelerationSensor() = true
        override fun hasMagnetometer() = true
    }
    private val noEvents = object : SdkConfigurationSource {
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
        val ubi = ConfiguredMode("UBI", ModeConfigParams(ActivityStateFlag.UBI, TripRecordingState(false, false),
            LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS, false), emptyFlow<Any>(), true)
        val params = StateConfigParams(StateTransition(DrivingState2.UBI_DRIVING, "automotive", UploaderSchedulerTrigger.NONE), ubi, LocationRequest2(true))
        fun drive(sensors: SensorChecker) = DrivingStateFactory2(sensors, RecordingConfigHolder(), noEvents).create(params).collectorConfigurations
        // no linear-acceleration sensor: the drive's accelerometer stands in for the user-acceleration stream at its rate
        val noLinearAcceleration = object : SensorChecker by allSensors {
            override fun hasLinearAccelerationSensor() = false
        }
        assertTrue(AccelerometerConfiguration(9.0) in drive(noLinearAcceleration))
        assertFalse(drive(noLinearAcceleration).any { it is UserAccelerationConfiguration })
        // no accelerometer either: the rotation streams come in at that rate
        val noAccelerometer = object : SensorChecker by noLinearAcceleration {
            override fun hasAccelerometer() = false
        }
        assertFalse(drive(noAccelerometer).any { it is AccelerometerConfiguration })
        assertTrue(QuaternionRotationConfig(9.0) in drive(noAccelerometer))
    }

    @Test
    fun cancellingTheWaitBeforeTheDriveEndUploadCancelsTheController() = runBlocking {
        val ubi = ConfiguredMode("UBI", ModeConfigParams(ActivityStateFlag.UBI, TripRecordingState(false, false),
            LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS, false), emptyFlow<Any>(), true)
        val params = StateConfigParams(StateTransition(DrivingState2.UBI_COOLDOWN, "timeout", UploaderSchedulerTrigger.UploadAtDriveEnd), ubi, LocationRequest2(true))
        val state = DrivingStateFactory2(allSensors, RecordingConfigHolder(), noEvents).create(params)
        val steps = mutableListOf<String>()
        fun <T> recorded(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> steps += m.name; null })
        val controller = DrivingStateController(recorded(RecordingManager::class.java), recorded(LifecycleController::class.java),
            recorded(DataCleaner::class.java), recorded(LifecycleHooks::class.java), recorded(FlowProviders::class.java), recorded(IdentifierProvider::class.java))
        var returned = false
        val loop = launch { controller.runDriveLoop(state); returned = true }
        delay(100)
        loop.cancel()
        loop.join()
        // the five-second wait is cut short: no upload step runs, and the cancellation reaches the caller
        assertEquals(emptyList<String>(), steps)
        assertFalse(returned)
    }
}
