/*
 * Converts each LocationFix into LocationData through the mapper's dataConverter and emits it
 * downstream, one output per input.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import kotlinx.coroutines.flow.FlowCollector

class LocationDataCollector(
    private val downstream: FlowCollector<LocationData>,
    private val locationConverter: LocationFlowMapper,
) : FlowCollector<LocationFix> {

    override suspend fun emit(value: LocationFix) {
        // The converter is given the LocationFlowMapper class reference along with the fix.
        downstream.emit(locationConverter.dataConverter.createLocationData(value, LocationFlowMapper::class))
    }
}
