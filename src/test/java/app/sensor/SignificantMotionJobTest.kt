/*
 * Exercises the trigger listener and the event source over the shadow SensorManager. The first
 * test calls the listener's onTrigger directly inside a callbackFlow, so whatever the listener
 * sends to that channel is what first() reads. The second calls createFlow while no
 * significant-motion sensor is registered and expects the flow to fail.
 */
package app.sensor

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import androidx.test.core.app.ApplicationProvider
import com.dratetec.mobilesdk.sensorengine.internal.NullSensorException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Significant-motion trigger: a fired trigger reaches the flow as a snapshot of its time and
 * sensor type; without a significant-motion sensor the flow fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignificantMotionJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val hub = SensorEventSource2(sensorManager)

    @Test
    fun aFiredTriggerIsDelivered() = runBlocking {
        // TriggerEvent has no public constructor, so it is built by reflection with a values array
        // of size 1.
        val event = ReflectionHelpers.callConstructor(TriggerEvent::class.java, ClassParameter.from(Int::class.javaPrimitiveType, 1))
        event.timestamp = 5_000L
        val snapshot = callbackFlow<Any?> {
            TriggerSensorListener(this, hub, Sensor.TYPE_SIGNIFICANT_MOTION).onTrigger(event)
            // Keeps the channel open until first() has taken its item and cancels the flow.
            awaitClose()
        }.first() as TriggerEventSnapshot
        assertEquals(5_000L, snapshot.timestampMillis)
        assertEquals(-2, snapshot.sequence)
    }

    @Test
    fun noSensorFailsTheFlow() = runBlocking {
        var failure: Throwable? = null
        hub.createFlow(Sensor.TYPE_SIGNIFICANT_MOTION).catch { failure = it }.toList()
        assertTrue(failure is NullSensorException)
    }
}
