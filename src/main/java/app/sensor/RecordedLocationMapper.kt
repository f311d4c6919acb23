/*
 * Maps each RecordedLocationData to a LocationFix through the converter inside
 * ConfiguredFlowSource and emits that single result to the downstream collector.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import kotlinx.coroutines.flow.FlowCollector

class RecordedLocationMapper(
    private val downstream: FlowCollector<LocationFix>,
    private val converter: ConfiguredFlowSource,
) : FlowCollector<RecordedLocationData> {
    override suspend fun emit(value: RecordedLocationData) {
        downstream.emit(converter.converter.extractState(value))
    }
}
