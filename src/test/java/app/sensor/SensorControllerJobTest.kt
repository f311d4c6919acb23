/*
 * Tests SensorController's enable/disable path and its config restart. A proxy engine logs each
 * call, a list gathers every published configuration, and a MutableStateFlow supplies the SDK
 * flags the configuration is built from. The second test changes the flags between applyConfig
 * calls to show when the engine is restarted.
 */
package app.sensor

import app.events.EventFlowProvider
import app.events.OneCmtMode
import app.events.UploadConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.SinkMode
import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SubsystemProvider 0: the engine enable/disable front and its config restarts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SensorControllerJobTest {
    /**
     * Call log of the engine proxy, in call order.
     */
    private val calls = mutableListOf<String>()
    /**
     * Logs every engine call by name, with the argument added for setRecording, and returns Unit.
     */
    private val engine = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SensorEngineComponents::class.java)) { _, m, args ->
        calls += m.name + (if (m.name == "setRecording") "(${args[0]})" else "")
        Unit
    } as SensorEngineComponents
    /**
     * Each configuration the controller publishes; null is published on disable.
     */
    private val published = mutableListOf<RecordingConfiguration?>()
    /**
     * Starting flags: Java-side collection on and an accelerometer sampling rate of 50.
     */
    private val events = MutableStateFlow<Map<String, Any?>>(mapOf("exp_java_sensor_collection" to true, "accelerometer_sampling_rate" to 50))
    private val controller = SensorController(
        engine,
        { true },
        { published += it },
        InternalEngineConfiguration("https://localhost", SensorEnginePlaybackMode.NONE, OneCmtMode(), UploadConfiguration(0)),
        SensorFlowWrapper(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.talvario.sdk.sensorflowinterface.SensorFlow::class.java)) { _, _, _ -> null } as com.talvario.sdk.sensorflowinterface.SensorFlow),
        EventFlowProvider { events },
    )

    @Test
    fun enableBuildsConfigFromSdkFlagsAndDisableClearsIt() = runBlocking {
        controller.setRecording(true)
        // Enabling must have published a non-null configuration built from the flags.
        val config = published.last()!!
        assertTrue(config.javaSideFeSensorCollection)
        assertEquals(50, config.accelerometerSamplingRate)
        assertTrue(config.highSamplingRateAvailable)
        // The controller is expected to direct external diagnostics to EVENT_DATA.
        assertEquals(SinkMode.EVENT_DATA, config.externalDiagnosticTarget)
        controller.setRecording(false)
        // Disabling publishes null.
        assertNull(published.last())
        // Only the two setRecording calls reach the engine.
        assertEquals(listOf("setRecording(true)", "setRecording(false)"), calls)
    }

    @Test
    fun applyConfigRestartsOnlyAnEnabledEngineOnAChange() = runBlocking {
        // While disabled, applyConfig makes no engine call.
        SensorController.applyConfig(controller)
        assertTrue(calls.isEmpty())
        controller.setRecording(true)
        // Enabled and with unchanged flags, applyConfig does not restart.
        SensorController.applyConfig(controller)
        assertEquals(listOf("setRecording(true)"), calls)
        // The rate changes from 50 to 100 and the collection flag is dropped.
        events.value = mapOf("accelerometer_sampling_rate" to 100)
        SensorController.applyConfig(controller)
        // A changed configuration restarts the engine as setRecording(false) and then
        // setRecording(true).
        assertEquals(listOf("setRecording(true)", "setRecording(false)", "setRecording(true)"), calls)
        // The restarted engine's configuration carries the new rate of 100.
        assertEquals(100, published.last()!!.accelerometerSamplingRate)
    }
}
