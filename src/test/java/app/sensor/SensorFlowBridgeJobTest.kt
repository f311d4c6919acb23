/*
 * Tests SensorFlowWrapper and SensorTypeCollector against a SensorFlowImpl subclass that logs its
 * calls. The first test checks that metadata, accelerometer and gyroscope samples are converted in
 * call order. The second drives a SensorTypeCollector with virtual time: collector states are set
 * in a CollectorRegistry, and the resulting sensor-type set is expected to reach SensorFlow.
 */
package app.sensor

import android.app.Application
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import app.events.SensorStatusSource
import app.events.SessionInfo
import com.dratetec.mobilesdk.sensorengine.internal.CollectorState
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.talvario.sdk.sensorflow.SensorFlowImpl
import com.talvario.sdk.sensorflowinterface.SensorFlowSensorType
import java.lang.reflect.Proxy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * SensorFlow bridge: samples reach SensorFlow with the time in milliseconds; accelerometer
 * axes are negated, gyroscope axes pass unchanged; the remote configuration is handed on, and so
 * are the sensor types of the started collectors.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorFlowBridgeJobTest {
    /**
     * Logs the four overridden calls as strings the tests compare.
     */
    private class SeenFlow : SensorFlowImpl() {
        val calls = mutableListOf<String>()
        override fun addAccelerometer(timestamp: Double, x: Double, y: Double, z: Double) { calls += "acc $timestamp $x $y $z" }
        override fun addGyroscope(timestamp: Double, x: Double, y: Double, z: Double) { calls += "gyro $timestamp $x $y $z" }
        override fun setRemoteConfig(config: Map<*, *>) { calls += "config $config" }
        override fun onSensorCollectionChanged(sensorTypes: Set<*>) { calls += "types $sensorTypes" }
    }

    @Test
    fun samplesAndConfigReachSensorFlow() = runBlocking {
        val flow = SeenFlow()
        val sink = SensorFlowWrapper(flow)
        // Metadata is handed on as SensorFlow's remote configuration.
        sink.recordMetadata(mapOf("k" to "v"))
        // The timestamp 2_000_000 is expected as 2.0, that is divided by 1_000_000, with every
        // axis negated.
        sink.writeAccelerometer(AccelerometerData(2_000_000L, 1f, -2f, 3f, "t", 0L))
        // Gyroscope axes pass unchanged; 3_000_000 becomes 3.0.
        sink.writeGyroscope(GyroscopeData(3_000_000L, 1f, -2f, 3f, "t", 0L))
        assertEquals(listOf("config {k=v}", "acc 2.0 -1.0 2.0 -3.0", "gyro 3.0 1.0 -2.0 3.0"), flow.calls)
    }

    @Test
    fun startedCollectorsReachSensorFlowAsSensorTypes() = runTest {
        val flow = SeenFlow()
        val states = CollectorRegistry()
        // Shares runTest's scheduler, so advanceTimeBy controls the collector's delays.
        val sdkDispatcher = StandardTestDispatcher(testScheduler)
        // Every dispatcher request gets the same test dispatcher.
        val dispatchers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlowProviders::class.java)) { _, _, _ -> sdkDispatcher } as FlowProviders
        val session = object : SensorStatusSource {
            override fun observeStatus() = flowOf(SessionInfo("device", "driver"))
            override suspend fun fetchStatus() = "driver"
        }
        val sensorManager = ApplicationProvider.getApplicationContext<Application>().getSystemService(SensorManager::class.java)
        // flushPending keeps running, so it is launched and cancelled once the report has been
        // checked.
        val reporting = launch { SensorTypeCollector(states, SensorFlowWrapper(flow), session, dispatchers, sensorManager).flushPending() }
        // The rotation-vector and gyroscope collectors have started.
        states.updateState(SensorEventCollector::class, CollectorState.STARTED)
        states.updateState(GyroscopeCollector::class, CollectorState.STARTED)
        // Moves virtual time on by 1_001 ms, and runCurrent runs whatever became due, before the
        // log is checked.
        advanceTimeBy(1_001L)
        runCurrent()
        reporting.cancel()
        // SensorEventCollector is expected to show up as QUATERNION and GyroscopeCollector as
        // GYROSCOPE.
        assertEquals("types ${setOf(SensorFlowSensorType.QUATERNION, SensorFlowSensorType.GYROSCOPE)}", flow.calls.last())
    }
}
