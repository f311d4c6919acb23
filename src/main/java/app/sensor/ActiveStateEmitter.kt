/*
 * Maps each configured state to exactly one session event and forwards it to the wrapped
 * collector.
 */
package app.sensor

import app.work.state.EngineHelpers
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveStateEmitter(
    private val delegate: FlowCollector<SessionEvent>,
    private val config: DrivingContext
) : FlowCollector<ConfiguredState> {

    override suspend fun emit(value: ConfiguredState) {
        // Driving states get a new identifier and the engine clock reading from the configured
        // time provider; all other states send DefaultEmpty.instance.
        val sessionEvent = if (value.isDriving) {
            Driving(
                config.uuidGenerator.getIdentifier(),
                EngineHelpers.engineClockMillis(config.filterEngineTimeProvider)
            )
        } else {
            DefaultEmpty.instance
        }

        delegate.emit(sessionEvent)
    }
}
