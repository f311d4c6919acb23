/*
 * Wires a MetricsCollector to a MetricsGate and captures, through a sink registered on
 * LoggerFacade, the attributes of every info log whose id is Flushing Metrics. Metrics are
 * recorded both before and after the gate is enabled. A real sleep waits out the background
 * recording, and advancing the test scheduler's virtual clock triggers the collector's periodic
 * flush. The single flushed map then holds the per-key summary strings.
 */
package app.sensor

import app.events.DiagnosticLogger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Metrics recorded through the gate reach the registered collector, whose periodic flush
 * logs counts and mean/median/extremes per key.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MetricsJobTest {
    /**
     * Holds one entry per flush; the test expects exactly one.
     */
    private val flushed = mutableListOf<Map<String, String>>()
    private val sink = object : DiagnosticLogger {
        override fun logDebug(token: String, id: String, attributes: Map<String, String>, throwable: Throwable?) = Unit
        override fun logInfo(token: String, id: String, attributes: Map<String, String>, throwable: Throwable?) {
            if (id == "Flushing Metrics") flushed += attributes
        }
        override fun logWarning(token: String, id: String, attributes: Map<String, String>, throwable: Throwable?) = Unit
        override fun logError(token: String, id: String, attributes: Map<String, String>, throwable: Throwable?) = Unit
        override fun logFatal(tag: String, message: String, attributes: Map<String, String>, throwable: Throwable?) = Unit
    }

    /**
     * The sink goes on the shared LoggerFacade instance before each test and is cleared after, so
     * it does not outlive the test.
     */
    @Before
    fun addSink() = LoggerFacade.instance.addSink(sink)

    @After
    fun clearSinks() = LoggerFacade.instance.clearSinks()

    @Test
    fun gatedMetricsAreFlushedAsSummaryPerKey() = runTest {
        val collector = MetricsCollector(TimedFlowSource(SystemTimeSource(ScalingFunctions())), MetricsFlusher(), SummaryStats())
        val gate = MetricsGate()
        // Registers the collector with the gate.
        gate.logEvent(collector)
        // Recorded before setEnabled, so it must not appear in the flush.
        gate.recordDuration("ignored_while_off", 5L)
        gate.setEnabled(true)
        // Values 10, 40, 20 and 30 sum to 100 over 4, giving a mean of 25. Sorted as 10, 20, 30,
        // 40, they give a smallest of 10 and a largest of 40.
        listOf(10L, 40L, 20L, 30L).forEach { gate.recordDuration("upload", it) }
        // Each logMessage is counted under the message itself as the key, giving tick = 2.
        gate.logMessage("tick")
        gate.logMessage("tick")
        // The registry hands each metric to its recorders on its own background scope.
        Thread.sleep(300)

        // await runs the flush loop on the test scheduler, and it is cancelled after the time
        // advance.
        val flushJob = launch { collector.await() }
        // Just over 60 000 ms of virtual time. The test expects exactly one flush in this window.
        advanceTimeBy(60_001L)
        flushJob.cancel()

        val metrics = flushed.single()
        assertEquals("25", metrics["upload_mean"])
        // Four values: the median is the upper of the two middle ones.
        assertEquals("30", metrics["upload_median"])
        assertEquals("40", metrics["upload_largest"])
        assertEquals("10", metrics["upload_smallest"])
        assertEquals("4", metrics["upload_count"])
        assertEquals("2", metrics["tick"])
        assertNull(metrics["ignored_while_off_count"])
    }
}
