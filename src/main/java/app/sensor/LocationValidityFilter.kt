/*
 * Forwards a location fix only when both coordinates are non-zero; a fix with latitude or
 * longitude exactly 0.0 is dropped.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class LocationValidityFilter(private val upstream: FlowCollector<LocationFix>) :
    FlowCollector<LocationFix> {

    override suspend fun emit(value: LocationFix) {
        if (value.latitude != 0.0 && value.longitude != 0.0) upstream.emit(value)
    }
}
