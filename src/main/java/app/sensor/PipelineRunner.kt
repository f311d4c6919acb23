package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.PipelineRunLambda
import java.util.concurrent.CancellationException

class PipelineRunner(
    private val recordingManager: StateHolder,
    private val collectorManager: CollectorManager,
    private val processorManager: ProcessorChain,
    private val dispatcherProvider: FlowProviders,
    private val engineConfiguration: InternalEngineConfiguration,
    private val collectorSetReporter: SensorSubscriber
) : ConfigAction {

    /**
     * Catches every failure, so a pipeline error never reaches the caller; cancellation is
     * swallowed too but not logged.
     */
    override suspend fun execute(configuration: RecordingConfiguration)  {
        try {
            // The pipeline runs on the provider's dispatcher, not the caller's.
            FlowUtils.withContext(
                this.dispatcherProvider.dispatcher,
                PipelineRunLambda(this, configuration, null)
            )
        } catch (e: Throwable) {
            if (e !is CancellationException) {
                LoggerFacade.instance.logDebug(this.javaClass.simpleName, "Pipeline run failure", emptyMap(), e)
            }
        }
    }
}
