/*
 * Runs the sensor pipeline for one recording configuration. It snapshots the current collectors
 * and processors, then starts a child coroutine that applies each recording-manager state to that
 * snapshot. Finally it runs the pipeline over the same snapshot. Everything runs on the SDK
 * dispatcher, and failures other than cancellation are logged and swallowed.
 */
package app.sensor

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class PipelineRunner(
    private val recordingManager: StateHolder,
    internal val collectorManager: CollectorManager,
    internal val processorManager: ProcessorChain,
    private val dispatcherProvider: FlowProviders,
    private val engineConfiguration: InternalEngineConfiguration,
    internal val collectorSetReporter: SensorSubscriber
) : ConfigAction {

    override suspend fun execute(configuration: RecordingConfiguration)  {
        try {
            // The pipeline runs on the provider's dispatcher, not the caller's. Each state of the
            // recording manager configures the collectors and processors while the pipeline
            // runs.
            withContext(this.dispatcherProvider.sdkDispatcher) {
                @Suppress("UNCHECKED_CAST")
                val collectors = (collectorManager.collectors.value as Collection<Collector>).toSet()
                @Suppress("UNCHECKED_CAST")
                val processors = processorManager.processingFlow.value as List<SensorEventProcessorBase>
                // The launched coroutine is a child of the withContext scope. withContext
                // therefore returns only after this state collection also finishes or is
                // cancelled, not just when the pipeline run ends.
                launch {
                    recordingManager.getFlow(PipelineRunner::class.java.simpleName)
                        .collect(PipelineStateApplier(this@PipelineRunner, processors.toSet(), collectors))
                }
                SensorPipeline(collectors, processors).run()
            }
        } catch (e: Throwable) {
            // Cancellation is swallowed silently, so a cancelled run returns normally and nothing
            // is logged.
            if (e !is CancellationException) {
                LoggerFacade.instance.logDebug(this.javaClass.simpleName, "Pipeline run failure", emptyMap<String, String>(), e)
            }
        }
    }
}
