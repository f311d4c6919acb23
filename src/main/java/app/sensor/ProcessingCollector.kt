/*
 * Runs each incoming BaseData through processor together with the processor's current state value,
 * and emits any non-null result downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class ProcessingCollector(
    val downstream: FlowCollector<Any?>,
    val processor: SensorEventProcessorBase
) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val baseData = value as BaseData?
        val state = processor.stateFlow.value
        // When there is no state yet, the data passes through unchanged instead of being
        // processed.
        val result = if (state != null) {
            runCatching {
                processor.process(state as FilterInput, baseData)
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                LoggerFacade.instance.logFatal(
                    processor.javaClass.simpleName,
                    "Processing failure",
                    hashMapOf(
                        "processor" to processor.javaClass.simpleName,
                        "data_type" to baseData?.javaClass?.simpleName
                    ),
                    throwable
                )
            }.getOrNull()
        } else {
            baseData
        }
        // A null result is never emitted, whether it comes from process, from a failure, or from
        // null input arriving with no state.
        result?.let { downstream.emit(it as Any?) }
    }
}
