/*
 * Forwards every recorded location downstream as a LocationFix made by the ConfiguredFlowSource's
 * converter, with exactly one emission per incoming value.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import kotlinx.coroutines.flow.FlowCollector

class LocationTupleMapper(
    private val downstream: FlowCollector<LocationFix>,
    private val converter: ConfiguredFlowSource,
) : FlowCollector<RecordedLocationData> {
    override suspend fun emit(value: RecordedLocationData) {
        downstream.emit(converter.converter.extractState(value))
    }
}
