/*
 * Runs the sensor flow source against Robolectric's shadow SensorManager. One test adds a shadow
 * sensor and starts collecting in a background coroutine. It waits until a listener is registered,
 * pushes two events through the shadow, and checks the converted values and that no listener
 * remains afterwards. The other test asks for a sensor type that was never added and expects the
 * flow to end with the sensor-missing exception.
 */
package app.sensor

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.events.EventFlowProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * Motion-sensor sampling: a flow registers a listener at the configured rate, converts each
 * event and stops listening when the collector goes away; a missing sensor fails the flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorSamplingJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Event provider whose flow completes at once without emitting, so the source receives no
     * external events in these tests.
     */
    private val noEvents = object : EventFlowProvider {
        override fun observeEvents() = emptyFlow<Any>()
    }
    private val source = SensorFlowSource(sensorManager, HandlerProviderImpl(), noEvents)

    @Test
    fun samplesAreConvertedUntilTheCollectorStops() = runBlocking {
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        shadowOf(sensorManager).addSensor(sensor)
        // Turns each event into a List of its three values so results compare by content; a raw
        // float array would compare by identity and never match.
        val extract: (SensorEvent) -> Any = { event -> event.values.toList() }

        // UNDISPATCHED runs this block on the current thread up to its first suspension, so
        // collection has started before the polling below; take(2) ends collection after two
        // samples.
        val samples = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            source.createFlow(Sensor.TYPE_LINEAR_ACCELERATION, UserAccelerationConfiguration(100.0), extract).take(2).toList()
        }
        val shadow = shadowOf(sensorManager)
        // Polls up to 100 times at 10 ms, about one second, because registration may happen on
        // another thread and events sent before it would reach no listener.
        repeat(100) { if (shadow.listeners.isEmpty()) Thread.sleep(10) }
        listOf(1f, 2f).forEach { x ->
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(x, 0f, 0f)).build())
        }
        assertEquals(listOf(listOf(1f, 0f, 0f), listOf(2f, 0f, 0f)), samples.await())
        // Runs pending main-looper tasks so that any unregistration posted there when collection
        // stopped has run before the listener list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadow.listeners.isEmpty())
    }

    @Test
    fun aMissingSensorFailsTheFlow() = runBlocking {
        var failure: Throwable? = null
        // No pressure sensor was added to the shadow manager, so the source finds none; catch
        // stores the exception and toList then completes without items.
        source.createFlow(Sensor.TYPE_PRESSURE, UserAccelerationConfiguration(10.0)) { it }
            .catch { failure = it }
            .toList()
        assertTrue(failure is com.dratetec.mobilesdk.sensorengine.internal.NullSensorException)
    }
}
