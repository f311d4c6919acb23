/*
 * Tests the filter-engine stage that DependencyFactory index 26 yields, a SensorFilterProcessor.
 * Each run builds a fresh stage with its own configuration and filter rate and pushes one
 * accelerometer sample through the stage's collector. A proxy engine logs every submitSamples
 * call, and the log is shared across runs.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig
import com.dratetec.mobilesdk.sensorengine.internal.SinkMode
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** DependencyFactory 26, the pipeline's first stage: samples go to the native filter engine at FE rate 1 with Java-side collection on. */
class SensorFilterSamplesTest {
    /**
     * Shared across runs, so later runs can only add entries.
     */
    private val submitted = mutableListOf<String>()
    /**
     * Logs submitSamples as its first two arguments and the sample values; returns Unit for
     * suspend calls (last argument a Continuation) and null otherwise.
     */
    private val engine = Proxy.newProxyInstance(NativeEngine::class.java.classLoader, arrayOf(NativeEngine::class.java)) { _, method, args ->
        if (method.name == "submitSamples") submitted += "${args[0]} ${args[1]} ${(args[2] as FloatArray).toList()}"
        if (args?.lastOrNull() is Continuation<*>) Unit else null
    } as NativeEngine

    /**
     * Builds the stage with javaSide as the Java-side collection flag, sets the filter rate, and
     * returns what the stage emits for one sample.
     */
    private fun run(javaSide: Boolean, rate: Int): List<Any?> = runBlocking {
        val config = RecordingConfiguration(PipelineConfig.UNIFIED, javaSide, false, SinkMode.TICK, false, 0)
        val stage = DependencyFactory({ engine }, { CurrentConfigProvider { config } }, { CoroutineScope(Dispatchers.Default) }, 26).get() as SensorFilterProcessor
        // The filter rate is set through the stage's state flow before the sample is collected.
        stage.stateFlow.value = FilterEngineConfiguration(rate, false)
        @Suppress("UNCHECKED_CAST")
        val sample = AccelerometerData(1_500_999L, 1f, -2f, 3f, "t", 0L)
        (stage.createCollector().invoke(flowOf(sample)) as Flow<Any?>).toList()
    }

    @Test
    fun samplesReachTheEngineOnlyAtRateOneWithJavaSideCollection() {
        // One output item, and one submit whose values are 1, -2, 3 negated.
        assertEquals(1, run(javaSide = true, rate = 1).size)
        assertEquals(listOf("1 1500 [-1.0, 2.0, -3.0]"), submitted)
        // Rate 2, or Java-side collection off, submits nothing, so the shared log keeps one entry.
        run(javaSide = true, rate = 2)
        run(javaSide = false, rate = 1)
        assertEquals(1, submitted.size)
    }
}
