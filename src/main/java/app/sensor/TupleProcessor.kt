/*
 * Feeds tuples from an upstream flow to a tuple listener, gated by the current filter-engine
 * configuration, while a separate collection applies each state change to the engine. The
 * collector built by createCollector reads stateFlow.value when each tuple arrives, so a tuple is
 * judged by whichever configuration is current at that moment. process is not part of this path
 * and throws if it is called.
 */
package app.sensor

import app.events.EventFlowProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import com.dratetec.mobilesdk.sensorengine.internal.ClockJumpController
import com.dratetec.mobilesdk.sensorengine.internal.SensorRateResetLambda
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TupleProcessor(
    val filterEngine: NativeEngine,
    val tupleSink: TupleListener,
    val delayUntilStartConfig: DelayUntilStartConfig,
    val filterEngineRawModeSelector: SuspendingRefresher,
    sdkConfiguration: EventFlowProvider,
    coroutineScope: CoroutineScope,
) : SensorEventProcessorBase(coroutineScope) {

    // Each configuration of the current state is applied to the filter engine (clock jumps, rate);
    // a failure resets the rate to 0
    val flow = state.onEach { configuredState -> ClockJumpController(sdkConfiguration, this)(configuredState as FilterEngineConfiguration?) }
        .catch(SensorRateResetLambda(this)).launchIn(coroutineScope)

    /**
     * Drops the tuple when no configuration is set, or when it is a location tuple and location
     * tuples are disabled; otherwise hands it to the sink.
     */
    suspend fun processTuple(tuple: Tuple, config: FilterEngineConfiguration?) {
        try {
            when {
                config == null -> return
                tuple is LocationTuple && !config.writeLocationTuples -> return
            }

            tupleSink.onTuple(tuple)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoggerFacade.instance.logError(
                TupleProcessor::class.java.simpleName,
                "Processing failure",
                hashMapOf(
                    "processor" to javaClass.simpleName,
                    "data_type" to tuple.javaClass.simpleName
                ),
                e
            )
        }
    }

    /**
     * Every item passes on unchanged; each tuple among them is handed on with the current
     * configuration.
     */
    override fun createCollector(): (Flow<Any?>) -> Flow<Any?> = { upstream ->
        upstream.onEach { data -> if (data is Tuple) processTuple(data, stateFlow.value as FilterEngineConfiguration?) }
    }

    /**
     * Always throws IllegalStateException; tuples go through createCollector instead.
     */
    override suspend fun process(config: FilterInput?, data: BaseData): BaseData? =
        error("unused")
}
