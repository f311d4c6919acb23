/*
 * Records the listeners that the filter engine registers on a NativeEngine proxy, then calls them
 * as the native side would. It checks three things: each event reaches the SDK-level listener in
 * order, the duplicate check returns what the SDK's lambda returns, and clearing the SDK listeners
 * also clears the registered ones.
 */
package app.events

import app.sensor.CurrentConfigProvider
import app.sensor.FilterEngineAdapter3
import app.sensor.NativeEngine
import com.talvario.FilterEngine.DuplicateListener
import com.talvario.FilterEngine.EngineEventListener
import com.talvario.sdk.FeConfigFactoryImpl
import com.talvario.sdk.internal.engine.FilterEngineOneCmt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The listeners that the SDK's trip recorder sets go to the engine's filter engine as EngineCallbacks, and
 * the filter engine's events and duplicate check come back to them; clearing them clears the filter engine's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EngineCallbacksJobTest {
    @Test
    fun filterEngineEventsReachTheSdkListeners() {
        var registered: Array<Any?> = emptyArray()
        // The proxy keeps only the arguments of setListeners and returns null for every call, so
        // each later setListeners call overwrites registered.
        val native = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NativeEngine::class.java)) { _, m, args ->
            if (m.name == "setListeners") registered = args
            null
        } as NativeEngine
        // Every config lookup on this proxy answers null.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CurrentConfigProvider::class.java)) { _, _, _ -> null } as CurrentConfigProvider
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fe", 0)
        val engine = FilterEngineOneCmt(FilterEngineAdapter3(native, config), FeConfigFactoryImpl(prefs)) { }
        val seen = mutableListOf<String>()
        engine.setListeners({ false }, object : EngineEventListener {
            override fun onEngineEvent(event: Int, value: Int): Int { seen += "event $event $value"; return 0 }
            override fun onPhoneImpactEvent(impactData: String): Int { seen += "phone $impactData"; return 0 }
            override fun onTagImpactEvent(impactData: String): Int { seen += "tag $impactData"; return 0 }
        })

        // Index 1 holds the event listener and index 0 the duplicate listener, in the order
        // setListeners receives them.
        val events = registered[1] as EngineEventListener
        events.onEngineEvent(1, 2)
        events.onPhoneImpactEvent("{\"guid\":1}")
        events.onTagImpactEvent("{\"guid\":2}")
        assertEquals(listOf("event 1 2", "phone {\"guid\":1}", "tag {\"guid\":2}"), seen)
        // False because the SDK lambda passed above returns false.
        assertFalse((registered[0] as DuplicateListener).onDuplicateEngineDetected())

        // Passing null for both replaces the registered pair, so the native side no longer holds
        // the event listener.
        engine.setListeners(null, null)
        assertNull(registered[1])
    }
}
