package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The encoding stage of the processor chain: encodable samples are rewritten in fixed-float form. */
class FixedFloatEncodingProcessorTest {
    private val processor = FixedFloatEncodingProcessor(ScalingFunctions(), CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun encodableDataIsRewrittenInPlace() = runBlocking {
        val sample = GravityData(1500L, 1.0f, -0.5f, 0f, "ok", 0L)
        val out = processor.process(DefaultCollectorConfig.INSTANCE, sample)
        assertSame(sample, out)
        // 1500 ms -> 1.5 s -> (1.5 + 2^-12) * 2^11; axes at 10 bits: (1 + 2^-11) * 2^10.
        assertEquals(3072L, sample.timestamp)
        assertEquals(1024.5f, sample.xAccel)
        assertEquals(-512.5f, sample.yAccel)
    }
}
