/*
 * Tests DeviceStateFlowSource and BatteryTupleMapper with Robolectric broadcasts. In the first
 * test, the sticky battery broadcast gives the first tuple; a POWER_CONNECTED broadcast sent after
 * the sticky state changes gives a second tuple with the new values. The second test calls the
 * mapper directly with intents that lack the battery_low extra.
 */
package app.sensor

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.BatteryTuple
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Device context, battery: the collector starts with the sticky battery broadcast and answers
 * power broadcasts with the battery state then, as tuples that carry the system's low-battery flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceContextJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a proxy that answers each method by name from the map and returns null for any other
     * name. Null for a primitive return type throws NullPointerException when unboxed.
     */
    private inline fun <reified T> stub(vararg answers: Pair<String, Any?>): T {
        val map = mapOf(*answers)
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> map[m.name] } as T
    }

    /**
     * A scale of 100 makes level a percentage.
     */
    private fun battery(level: Int, plugged: Int, low: Boolean) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged).putExtra("battery_low", low)

    @Test
    fun powerBroadcastsBecomeBatteryTuples() = runBlocking {
        app.sendStickyBroadcast(battery(40, 0, false))
        val source = DeviceStateFlowSource(BroadcastFlowSource(app), stub<BuildInfo>("getSdkVersion" to Build.VERSION.SDK_INT),
            app.getSystemService(PowerManager::class.java), stub<TimedValue>("getTimestamp" to 1_000L, "isValid" to true), ReceiverRegistrar(app))
        source.state.value = BatteryConfiguration()
        // Synchronized, because the collector appends from a Default thread while the test thread
        // reads.
        val tuples = java.util.Collections.synchronizedList(mutableListOf<BatteryTuple>())
        val collecting = launch(Dispatchers.Default) { source.combinedFlow().collect { tuples += it as BatteryTuple } }
        // Waits up to 5 s (250 × 20 ms) for the tuple from the first sticky broadcast.
        for (i in 0 until 250) if (tuples.isEmpty()) Thread.sleep(20)
        // Replaces the stored sticky battery state that the next power broadcast is answered with.
        app.sendStickyBroadcast(battery(12, BatteryManager.BATTERY_PLUGGED_AC, true))
        for (i in 0 until 250) {
            if (tuples.size > 1) break
            // Resent each round, with the main looper idled so it is delivered, until a second
            // tuple arrives or 5 s pass.
            app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collecting.cancel()
        // BATTERY_PLUGGED_AC is 1, hence plugged 1 in the second tuple.
        assertEquals(listOf(listOf(40, 0, false), listOf(12, 1, true)), tuples.map { listOf(it.level, it.plugged, it.isLow) })
    }

    @Test
    fun withoutTheSystemFlagALowChargeIsLowAndAHealthyOneIsNot() = runBlocking {
        val source = DeviceStateFlowSource(BroadcastFlowSource(app), stub<BuildInfo>("getSdkVersion" to Build.VERSION.SDK_INT),
            app.getSystemService(PowerManager::class.java), stub<TimedValue>("getTimestamp" to 1_000L, "isValid" to true), ReceiverRegistrar(app))
        val tuples = mutableListOf<BatteryTuple>()
        // The mapper is called directly here, with no broadcast or flow involved.
        val mapper = BatteryTupleMapper({ tuples += it }, source, BatteryConfiguration())
        mapper.emit(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100))
        mapper.emit(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 10).putExtra("scale", 100))
        // With no battery_low extra, 80 of 100 maps to not low and 10 of 100 to low.
        assertEquals(listOf(false, true), tuples.map { it.isLow })
    }
}
