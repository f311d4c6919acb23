package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * For each incoming value, passes along the heartbeat built by [source], skipping it when
 * [source] builds none.
 */
internal class OptionalValueFilter(
    private val upstream: FlowCollector<Any?>,
    private val source: HeartbeatTrigger2,
) : FlowCollector<Any?> {

    /**
     * Builds a heartbeat from [source] and publishes it upstream if it is not null.
     */
    override suspend fun emit(value: Any?) {
        // The incoming value is ignored and only acts as a trigger to build a heartbeat.
        val nextData = source.permissionChangeHeartbeat()
        if (nextData != null) {
            upstream.emit(nextData)
        }
    }
}
