package app.sensor

import android.app.Application
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.talvario.sdk.sensorflow.SensorFlowImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * SensorFlow bridge: samples reach SensorFlow with the time in milliseconds; accelerometer
 * axes are negated, gyroscope axes pass unchanged; the remote configuration is handed on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorFlowBridgeJobTest {
    private class SeenFlow : SensorFlowImpl() {
        val calls = mutableListOf<String>()
        override fun addAccelerometer(timestamp: Double, x: Double, y: Double, z: Double) { calls += "acc $timestamp $x $y $z" }
        override fun addGyroscope(timestamp: Double, x: Double, y: Double, z: Double) { calls += "gyro $timestamp $x $y $z" }
        override fun setRemoteConfig(config: Map<*, *>) { calls += "config $config" }
    }

    @Test
    fun samplesAndConfigReachSensorFlow() = runBlocking {
        val flow = SeenFlow()
        val sink = SensorFlowWrapper(flow)
        sink.recordMetadata(mapOf("k" to "v"))
        sink.writeAccelerometer(AccelerometerData(2_000_000L, 1f, -2f, 3f, "t", 0L))
        sink.writeGyroscope(GyroscopeData(3_000_000L, 1f, -2f, 3f, "t", 0L))
        assertEquals(listOf("config {k=v}", "acc 2.0 -1.0 2.0 -3.0", "gyro 3.0 1.0 -2.0 3.0"), flow.calls)
    }
}
