package app.sensor

import app.events.EventFlowProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import kotlinx.coroutines.CoroutineScope

class TupleProcessor(
    val filterEngine: NativeEngine,
    val tupleSink: TupleListener,
    val delayUntilStartConfig: DelayUntilStartConfig,
    val filterEngineRawModeSelector: SuspendingRefresher,
    sdkConfiguration: EventFlowProvider,
    coroutineScope: CoroutineScope,
) : SensorEventProcessorBase<FilterEngineConfiguration>(coroutineScope) {

    // Tuples of the current state, each paired with its configuration, handed on to the sink
    val flow = kotlinx.coroutines.flow.n_2(
        latestFrom({ configuredState -> filterEngine.tupleFlow(configuredState, sdkConfiguration) }, state),
        { (tuple, config) -> processTuple(tuple, config) }
    )

    /**
     * Tuples are dropped while there is no configuration. Location tuples are also dropped unless
     * the configuration enables writing them.
     */
    suspend fun processTuple(tuple: Tuple, config: FilterEngineConfiguration?) {
        try {
            when {
                config == null -> return
                tuple is LocationTuple && !config.writeLocationTuples -> return
            }

            tupleSink.onTuple(tuple)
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
     * Each raw item goes straight to the native engine, whose output returns through tupleFlow.
     */
    override fun collector(): (BaseData) -> Any? = { data -> filterEngine.onDataAvailable(data) }

    override suspend fun processRawData(config: FilterEngineConfiguration, data: BaseData) =
        error("unused")
}
