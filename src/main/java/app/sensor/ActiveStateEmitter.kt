package app.sensor

import app.work.state.ClockSource
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveStateEmitter(
    private val delegate: FlowCollector<SessionEvent>,
    private val config: DrivingContext
) : FlowCollector<ConfiguredState> {

    override suspend fun emit(value: ConfiguredState) {
        // The drive id and start time are read anew for each driving state. Otherwise DefaultEmpty
        // is emitted.
        val sessionEvent = if (value.isDriving) {
            Driving(
                config.uuidGenerator.getIdentifier(),
                ClockSource.toTimestamp(config.filterEngineTimeProvider)
            )
        } else {
            DefaultEmpty.instance
        }

        delegate.emit(sessionEvent)
    }
}
