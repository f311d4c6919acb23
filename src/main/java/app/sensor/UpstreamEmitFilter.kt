/*
 * Forwards start/stop data only when it has a drive id; entries without one are silently dropped,
 * and a null value throws.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters StartStopTupleData without driveId before emitting to upstream.
 */
internal class UpstreamEmitFilter(
    private val upstream: FlowCollector<StartStopTupleData>,
) : FlowCollector<StartStopTupleData?> {
    override suspend fun emit(value: StartStopTupleData?) {
        val data = value!!
        if (data.driveId != null) {
            upstream.emit(data)
        }
    }
}
