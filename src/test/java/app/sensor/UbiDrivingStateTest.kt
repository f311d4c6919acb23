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
 * UBI_DRIVING: the drive goes to cooldown only when the state's timeout fires; driving data keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UbiDrivingStateTest {
    private val noSensors = object : SensorChecker {
        override fun hasSensorType17() = false
        override fun hasRotationVectorSensor() = false
        override fun hasGameRotationSensor() = false
        override fun hasGyroscope() = false
        override fun hasAccelerometer() = false
        override fun hasLinearAccelerationSensor() = false
        override fun hasMagnetometer() = false
    }
    private val noEvents = object : EventSource2 {
        override fun events(): StateFlow<*> = MutableStateFlow(emptyMap<String, String>())
    }
    private val driving = DrivingStateFactory2(noSensors, RecordingConfigHolder(), noEvents)

    @Test
    fun onlyTheTimeoutEndsTheDrive() {
        assertEquals(DrivingState2.UBI_COOLDOWN, driving.nextState(StateTimeoutData(1L))?.newState)
        val automotive = ActivityRecognitionData("1", listOf(ActivityRecognitionData.Predictions(95, "AUTOMOTIVE")), 1L, "t", 0.8f, 0L)
        assertNull(driving.nextState(automotive))
    }
}
