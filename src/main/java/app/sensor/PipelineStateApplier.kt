/*
 * Applies each configured state in three ordered steps. It reports the collector configurations as
 * subscriptions through the owner's reporter, sends the processor configurations to every expected
 * sensor, and then sends the collector configurations to every listener. A failure while reporting
 * is logged and the later steps still run. A failure in either later step is logged as critical
 * and ends the handling of that state.
 */
package app.sensor

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class PipelineStateApplier internal constructor(
    private val owner: PipelineRunner,
    private val expectedSensors: Set<SensorEventProcessorBase>,
    private val listeners: Set<Collector>
) :
    FlowCollector<ConfiguredState> {

    override suspend fun emit(value: ConfiguredState) {
        try {
            // -------------------------------------------------
            // 1️⃣ Report expected sensors to SensorFlow
            // -------------------------------------------------

            try {
                // The cast to a set of CollectorConfiguration is unchecked, so the elements are
                // not verified at this point.
                @Suppress("UNCHECKED_CAST")
                owner.collectorSetReporter.setSubscriptions(value.collectorConfigurations as Set<CollectorConfiguration>)
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the Throwable handler so that cancelling the
                // collecting coroutine is not treated as a reporting failure.
                throw e
            } catch (e: Throwable) {
                SdkLog.error(
                    owner.javaClass.simpleName,
                    "Failed to report expected sensors to SensorFlow",
                    emptyMap(),
                    e
                )
            }

            // -------------------------------------------------
            // 2️⃣ Propagate processor configuration
            // -------------------------------------------------
            expectedSensors.forEach { sensor ->

                ProcessorChain.dispatchConfigs(sensor, value.processorConfigurations)
            }

            // -------------------------------------------------
            // 3️⃣ Propagate collector configuration
            // -------------------------------------------------
            listeners.forEach { collector ->

                CollectorManager.applyConfiguration(collector, value.collectorConfigurations)
            }
        } catch (e: CancellationException) {
            // The outer handler follows the same rule: cancellation passes through, and any other
            // error from the dispatch steps is logged below.
            throw e
        } catch (e: Throwable) {
            SdkLog.critical(owner.javaClass.simpleName, "Pipeline apply state failure", emptyMap(), e)
        }
    }
}
