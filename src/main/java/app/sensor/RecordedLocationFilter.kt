/*
 * Passes recorded location data downstream only when its stream id is B or null; data from every
 * other stream is dropped without being emitted.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream
import kotlinx.coroutines.flow.FlowCollector

internal class RecordedLocationFilter(
    private val upstream: FlowCollector<RecordedLocationData?>
) : FlowCollector<RecordedLocationData> {

    override suspend fun emit(value: RecordedLocationData) {
        if (value.getStreamId() == RecordedLocationStream.B || value.getStreamId() == null) {
            upstream.emit(value)
        }
    }
}
