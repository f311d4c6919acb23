package app.sensor

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The engine's own logic in the shared utility holders: periodic runs, backoff and filtering. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EngineUtilitiesTest {

    @Test
    fun periodicRunWaitsFirstThenRepeatsUntilCancelled() = runTest {
        val runs = mutableListOf<Long>()
        val job = launch { FlowUtils.runPeriodically(60_000L, 60_000L) { runs += currentTime } }
        advanceTimeBy(180_001L)
        job.cancel()
        assertEquals(listOf(60_000L, 120_000L, 180_000L), runs)
    }

    @Test
    fun backoffWaitsGrowByFactorAndStopAtTheMaximum() = runTest {
        val start = currentTime
        val stamps = mutableListOf<Long>()
        // waits of 1, 2 and 4 seconds, then 4 again because 8 is over the maximum
        SensorHelpers.createBackoffFlow(1_000L, 4_000L, 0, 2.0).take(4).collect { stamps += currentTime - start }
        assertEquals(listOf(1_000L, 3_000L, 7_000L, 11_000L), stamps)
    }

    @Test(expected = IllegalArgumentException::class)
    fun backoffRefusesAShrinkingFactor() {
        SensorHelpers.createBackoffPolicy(1_000L, 0.5, 4_000L)
    }

    @Test
    fun retryDelayIsHeldAtTheMaximum() {
        assertEquals(3_600_000L, FlowUtils.clampDelay(4_096_000L, 3_600_000L))
        assertEquals(8_000L, FlowUtils.clampDelay(8_000L, 3_600_000L))
    }

    @Test
    fun aMissingMotionSensorGivesWayToItsStandIns() {
        val checker = object : SensorChecker {
            override fun hasSensorType17() = false
            override fun hasRotationVectorSensor() = true
            override fun hasGameRotationSensor() = true
            override fun hasGyroscope() = false
            override fun hasAccelerometer() = true
            override fun hasLinearAccelerationSensor() = false
            override fun hasMagnetometer() = true
        }
        val accelerometer = AccelerometerConfiguration(50.0)
        val pressure = PressureConfiguration(50.0)
        // no gyroscope: it is dropped and the rotation streams come in at its rate
        val kept = SensorHelpers.filterByChecker(linkedSetOf(accelerometer, GyroscopeConfiguration(20.0), pressure), checker)
        assertEquals(setOf<Any?>(accelerometer, pressure, QuaternionRotationConfig(20.0), QuaternionGameRotationConfiguration(20.0)), kept)
        // no linear-acceleration sensor: the accelerometer stands in at the same rate
        assertEquals(setOf<Any?>(AccelerometerConfiguration(9.0)), SensorHelpers.filterByChecker(setOf(UserAccelerationConfiguration(9.0)), checker))
    }

    @Test
    fun lenientConfigValuesAcceptOnlyTheirOwnTypes() {
        assertEquals(true, app.config.BooleanParser.parse("TRUE"))
        assertEquals(null, app.config.BooleanParser.parse("yes"))
        assertEquals(null, app.config.BooleanParser.parse(1))
        assertEquals(42, BooleanParser.parseInt("42"))
        assertEquals(null, BooleanParser.parseInt(42L))
    }

    @Test
    fun maskedNetworkNamesAreStableAndDoNotShowTheName() {
        val masked = app.codec.ByteCodec.normalize("HomeWifi")
        assertEquals(masked, app.codec.ByteCodec.normalize("HomeWifi"))
        assertEquals(64, masked.length)
        assertFalse(masked.contains("HomeWifi"))
        assertTrue(masked != app.codec.ByteCodec.normalize("OfficeWifi"))
    }
}
