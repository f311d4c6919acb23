/*
 * Drives a TupleProcessor with one location tuple and one UI tuple under three state
 * configurations, and checks both what its collector emits and what reaches the sink. The run
 * helper sets the configuration on stateFlow before it builds the collector. It then collects the
 * whole flow and cancels the processor's scope. Finally it returns the emitted items paired with
 * the sunk tuples.
 */
package app.sensor

import app.events.EventFlowProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Filter-engine tuple stage: every item passes on; tuples reach the sink only under a state
 * configuration, location tuples only when it lets them be written.
 */
class FilterEngineTupleJobTest {
    /**
     * Builds a dynamic proxy of interface T that answers null to every call. It works only for
     * interface types, so it suits collaborators that the path under test never needs answers
     * from.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val location = LocationTuple(1L, 1.0, 2.0, 3.0, 4f, 5f, 6f, 7L, true, "gps", null, null, null, 8L)
    private val ui = UiTuple(1L, UiTuple.UiEvent.SCREEN_ON_LOCKED)

    private fun run(config: FilterEngineConfiguration?): Pair<List<Any?>, List<Tuple>> = runBlocking {
        val sunk = mutableListOf<Tuple>()
        // The Unconfined dispatcher starts work launched in this scope on the caller's thread at
        // once. Its own Job lets run cancel just this scope when it is done.
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())
        val sink = object : TupleListener {
            override suspend fun onTuple(tuple: Tuple) { sunk.add(tuple) }
        }
        val processor = TupleProcessor(none<NativeEngine>(), sink, SensorDefaults2.defaultConfig, none<SuspendingRefresher>(), none<EventFlowProvider>(), scope)
        // Set before createCollector is called, so the collector runs under this configuration.
        // Null stands for no configuration at all.
        processor.stateFlow.value = config
        // createCollector returns a function from flow to flow. The test applies it to a flow of
        // the location tuple, then the UI tuple.
        val out = processor.createCollector()(flowOf(location, ui)).toList()
        scope.cancel()
        out to sunk
    }

    @Test
    fun tuplesFollowTheStateConfiguration() {
        // With no configuration, both items still pass through and the sink gets nothing.
        assertEquals(listOf(location, ui) to emptyList<Tuple>(), run(null))
        // The second flag is off here, so only the UI tuple is sunk and the location tuple is held
        // back.
        assertEquals(listOf(ui), run(FilterEngineConfiguration(1, false)).second)
        assertEquals(listOf(location, ui), run(FilterEngineConfiguration(1, true)).second)
    }
}
