/*
 * Wires a StateFlowHolder to a fake detector through proxies. The fetcher's snapshot answers
 * getChannels with a components proxy, which answers getEngineStatus with the detector; any other
 * method call throws UnsupportedOperationException. One test streams the detector's canned flow
 * through observeActive. The other shows that setActive calls are queued and applied only once
 * suspendAction runs, in the order they were made.
 */
package app.sensor

import app.events.EngineStatus
import app.events.SensorEngineConfiguration
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The engine graph's hard-brake front (ServiceProvider case 16) hands on to the engine component's detector. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StateFlowHolderTest {
    /**
     * Records each setActive value in call order and serves a fixed two-item flow from
     * observeActive.
     */
    private class FakeDetector : EngineStatus {
        val active = mutableListOf<Boolean>()
        override fun setActive(active: Boolean) { this.active += active }
        override fun observeActive(): Flow<*> = flowOf("brake-1", "brake-2")
    }

    private inline fun <reified T> proxy(name: String, value: Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == name) value else throw UnsupportedOperationException(method.name)
        } as T

    private fun holder(detector: EngineStatus): StateFlowHolder {
        val component = proxy<ComponentFactory4>("getChannels", proxy<SensorEngineComponents>("getEngineStatus", detector))
        return StateFlowHolder(object : DataFetcher {
            override suspend fun fetchSnapshot(): ComponentFactory4 = component
            override suspend fun fetchSnapshotWith(registry: AppComponents, configuration: SensorEngineConfiguration) = Unit
        })
    }

    @Test
    fun observeActiveStreamsTheEngineDetectorEvents() = runBlocking {
        assertEquals(listOf("brake-1", "brake-2"), holder(FakeDetector()).observeActive().toList())
    }

    @Test
    fun setActiveRunsOnlyInTheActionLoopInOrder() = runBlocking {
        val detector = FakeDetector()
        val holder = holder(detector)
        holder.setActive(true)
        holder.setActive(false)
        assertTrue(detector.active.isEmpty())
        val loop = launch { holder.suspendAction() }
        // runBlocking has a single thread, so five yields let the launched loop start and apply
        // both queued actions before the check.
        repeat(5) { yield() }
        assertEquals(listOf(true, false), detector.active)
        loop.cancel()
    }
}
