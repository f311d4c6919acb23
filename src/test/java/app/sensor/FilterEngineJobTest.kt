/*
 * Tests FilterEngineWrapper and FilterEngineDelegate against a recording engine subclass. The
 * first test counts builds through the factory lambda and checks the exact order of calls that
 * reach the engine. The second checks that the delegate sends a rate only when it changes and
 * sends zero after configure turns the engine off.
 */
package app.sensor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.talvario.FilterEngine.FilterEngineLogger
import com.talvario.FilterEngine.FilterEngineStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Filter engine: the wrapper builds the native engine on first use (the tree's stand-in for
 * the native library), starts it on the app's tick-file and configuration directories and hands
 * the pipeline's samples, JSON and tick-file calls on to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterEngineJobTest {

    /** The stand-in engine, recording what reaches it. */
    private class RecordingEngine : FilterEngineStub() {
        /**
         * Each override appends to calls in arrival order and returns 0.
         */
        val calls = mutableListOf<String>()
        var installedLogger: FilterEngineLogger? = null

        /**
         * Only the last path segment of each path is kept, so the expected strings do not depend
         * on where the test's data directory lies.
         */
        override fun initialize(eventName: String, terminalId: String, secondsUntilTerminalLocked: Int, verbose: Boolean): Int {
            calls += "initialize ${File(eventName).name} ${File(terminalId).name}"
            return 0
        }

        override fun setLogger(myLogger: FilterEngineLogger) {
            installedLogger = myLogger
        }

        override fun pushEvent(sensorType: Int, deviceTimeUs: Long, readings: FloatArray): Int {
            calls += "pushEvent $sensorType $deviceTimeUs ${readings.toList()}"
            return 0
        }

        override fun pushJSON(destination: String, blob: String): Int {
            calls += "pushJSON $destination $blob"
            return 0
        }

        override fun pushJSONListEntry(destination: String, blob: String): Int {
            calls += "pushJSONListEntry $destination $blob"
            return 0
        }

        /**
         * The fixed name is what the wrapper's getVersionString hands back.
         */
        override fun closeFile(): String = "tick-1.fil".also { calls += "closeFile" }

        override fun setRate(rateInMs: Int): Int {
            calls += "setRate $rateInMs"
            return 0
        }
    }

    @Test
    fun pipelineCallsReachTheEngineBuiltOnFirstUse() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val built = mutableListOf<RecordingEngine>()
        val logger = FilterEngineLogger { _, _ -> }
        // The factory lambda adds each engine it builds, so built.size counts builds.
        val wrapper = FilterEngineWrapper(app, { RecordingEngine().also { built += it } }, logger)

        // Nothing is built until the pipeline first calls the engine.
        assertEquals(0, built.size)
        wrapper.submitSamples(1, 1_000L, floatArrayOf(0.1f, 0.2f, 9.8f))
        wrapper.writeText("location", "{\"lat\":1}")
        wrapper.putString("diagnostic", "{\"k\":\"v\"}")
        // Recorded as closeFile, the last call in the expected list.
        val tickFile = wrapper.getVersionString()

        assertEquals(1, built.size)
        val engine = built.single()
        // The wrapper installs the same logger instance it was given.
        assertSame(logger, engine.installedLogger)
        assertEquals(
            listOf(
                "initialize app_fil app_etc",
                "pushEvent 1 1000 [0.1, 0.2, 9.8]",
                "pushJSON location {\"lat\":1}",
                "pushJSONListEntry diagnostic {\"k\":\"v\"}",
                "closeFile",
            ),
            engine.calls,
        )
        assertEquals("tick-1.fil", tickFile)
    }

    @Test
    fun disabledEngineIsDrivenAtRateZeroAndOnlyChangesAreSent() {
        val engine = RecordingEngine()
        val delegate = FilterEngineDelegate(FilterEngineAdapter2(engine))

        // Trace: the first 0 sends nothing and 25 sends 25. The repeated 25 is skipped, and after
        // configure, 50 is sent as 0. The final 25, also forced to 0, is then a repeat and
        // skipped.
        delegate.setRate(0)
        delegate.setRate(25)
        delegate.setRate(25)
        // Switching the engine off in configure forces rate 0 from the next rate change on.
        delegate.configure(true, false, false, false, false, false, "{}", -1, false)
        delegate.setRate(50)
        delegate.setRate(25)

        assertEquals(listOf("setRate 25", "setRate 0"), engine.calls)
    }
}
