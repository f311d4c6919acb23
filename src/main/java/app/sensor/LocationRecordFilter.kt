/*
 * Passes on only recorded location data whose stream id is RecordedLocationStream.C; other items
 * are dropped, and non-location values fail the cast.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream
import kotlinx.coroutines.flow.FlowCollector

class LocationRecordFilter(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if ((value as RecordedLocationData).streamId == RecordedLocationStream.C) downstream.emit(value)
    }
}
