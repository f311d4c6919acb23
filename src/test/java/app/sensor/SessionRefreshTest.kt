/*
 * Checks that a session refresh driven by two live flags collects nothing unless both are on. The
 * session gets a crash-detection state and a settings provider, each backed by a MutableStateFlow,
 * Default for every dispatcher, and recording proxies for the remaining collaborators. Each proxy
 * call appends its method name to calls, so an empty list at the end means no collaborator was
 * used.
 */
package app.sensor

import android.app.Application
import app.events.EventFlowProvider
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SensorSession2.refresh: the crash-detection flag (a Boolean flow) and the SDK settings make the impact config. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRefreshTest {
    private val calls = mutableListOf<String>()

    /**
     * Creates a dynamic proxy of interface T that logs every invoked method name and returns null
     * for every call.
     */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        calls += method.name
        null
    } as T

    @Test
    fun impactsAreCollectedOnlyWhenBothCrashFlagsAreOn() = runBlocking {
        val enabled = MutableStateFlow(true)
        val settings = MutableStateFlow<Map<String, Any>>(emptyMap())
        val dispatchers = object : FlowProviders {
            override fun getSdkDispatcher() = Dispatchers.Default
            override fun getSensorDispatcher() = Dispatchers.Default
            override fun getBackgroundDispatcher() = Dispatchers.Default
            override fun getMainDispatcher() = Dispatchers.Default
            override fun getDefaultDispatcher() = Dispatchers.Default
            override fun getIoDispatcher() = Dispatchers.Default
        }
        val session = SensorSession2(CrashDetectionState { enabled }, dispatchers, EventFlowProvider { settings }, recorder(), recorder(), Gson(),
            recorder(), recorder(), recorder(), recorder())
        // refresh runs in the background and should keep suspending while it watches both flows;
        // each 300 ms delay gives it time to react to one change before the next.
        val refresh = async(Dispatchers.Default) { session.refresh() }
        delay(300)
        // SDK crash detection on, filter-engine crash listener not configured: nothing is collected.
        enabled.value = false
        delay(300)
        settings.value = mapOf("filterengine_crash_listener_enabled" to "true")
        delay(300)
        // Listener on but crash detection off: still nothing, and the refresh keeps running.
        assertTrue(refresh.isActive)
        assertEquals(emptyList<String>(), calls)
        refresh.cancel()
    }
}
