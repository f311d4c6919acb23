/*
 * Builds one flow from the collectors and an ordered list of processors, and runs it until the
 * flow ends or is cancelled. The output flow is built once, at construction. The processors then
 * wrap the merged flow in list order, so with processors [A, B] the result is B(A(merged)). The
 * first processor sees the raw merged events and the last one produces the output. The run method
 * collects the output for its side effects only, and it logs start and stop.
 */
package app.sensor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion

/**
 * Merges the flows of all collectors and passes them through each processor in order.
 * A collector whose flow cannot be created is logged and replaced by an empty flow.
 */
class SensorPipeline(
    private val collectors: Set<Collector>,
    private val processors: List<SensorEventProcessorBase>
) {

    private val tag = "Acme"

    val output = collectors.map { collector ->
        try {
            // The onCompletion cause is non-null only when the collector's flow fails or is
            // cancelled; a normal end logs nothing.
            collector.combinedFlow().onCompletion { cause ->
                if (cause != null) {
                    SdkLog.error(
                        SensorPipeline::class.java.simpleName,
                        "Collector failure",
                        hashMapOf("collector" to collector.javaClass.simpleName),
                        cause
                    )
                }
            }
        } catch (e: Throwable) {
            SdkLog.error(
                SensorPipeline::class.java.simpleName,
                "Collector failure",
                hashMapOf("collector" to collector.javaClass.simpleName),
                e
            )
            // This catch covers only an exception thrown while the flow is created; errors during
            // collection reach the onCompletion handler above.
            emptyFlow()
        }
    }.merge().let { baseFlow ->
        processors.fold<SensorEventProcessorBase, Flow<Any?>>(baseFlow) { flow, processor ->
            @Suppress("UNCHECKED_CAST")
            (processor.createCollector() as (Flow<Any?>) -> Flow<Any?>)(flow)
        }
    }

    suspend fun run() {
        SdkLog.debug(SensorPipeline::class.java.simpleName, "$tag pipeline start", emptyMap(), null)
        try {
            // Every value is collected and discarded; the processors act on the values as they
            // pass through.
            output.collect()
        } finally {
            // Because this runs in finally, the stop message is logged on a normal end, on a
            // failure and on cancellation.
            SdkLog.debug(SensorPipeline::class.java.simpleName, "$tag pipeline stop", emptyMap(), null)
        }
    }

}
