package app.sensor

import android.app.Application
import app.events.ExternalDiagnosticEvent
import com.dratetec.mobilesdk.sensorengine.internal.SinkMode
import com.talvario.FilterEngine.FilterEngineStub
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Diagnostics sink: events recorded before the engine picks a target are buffered and handed
 * on, in order, to the target it picks; later events go straight to it (here the tick-file sink of
 * the filter engine).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticsSinkJobTest {
    private class ListEngine : FilterEngineStub() {
        val entries = mutableListOf<String>()
        override fun pushJSONListEntry(destination: String, blob: String): Int {
            entries += "$destination=$blob"
            return 0
        }
    }

    @Test
    fun bufferedEventsReachTheChosenSinkInOrder() = runBlocking {
        val engine = ListEngine()
        val tick = ExternalDiagnosticsSink(FilterEngineAdapter2(engine))
        val unused = Provider<app.events.ExternalEventRecorder> { error("not chosen") }
        // The engine's buffering sink (SuspendingEventQueue) is internal to the main module.
        val buffer = Class.forName("app.sensor.SuspendingEventQueue").getDeclaredConstructor().newInstance() as app.events.ExternalEventRecorder
        val sink = SwitchingSink(Provider { buffer }, unused, Provider { tick })

        sink.record(ExternalDiagnosticEvent(1L, "a", "1"))
        sink.record(ExternalDiagnosticEvent(2L, "b", "2"))
        assertEquals(emptyList<String>(), engine.entries)

        sink.process(SinkMode.TICK)
        sink.record(ExternalDiagnosticEvent(3L, "c", "3"))
        assertEquals(listOf("a=1", "b=2", "c=3"), engine.entries)
    }
}
