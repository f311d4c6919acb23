/*
 * Converts each recorded location into a LocationFix with the converter held by the
 * ConfiguredFlowSource and emits it downstream, one output per input.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import kotlinx.coroutines.flow.FlowCollector

class LocationSampleMapper(
    private val downstream: FlowCollector<LocationFix>,
    private val converter: ConfiguredFlowSource,
) : FlowCollector<RecordedLocationData> {
    
    override suspend fun emit(value: RecordedLocationData) {
        downstream.emit(converter.converter.extractState(value))
    }
}
