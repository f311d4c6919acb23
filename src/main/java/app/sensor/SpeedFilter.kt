/*
 * Forwards a location fix only if it is valid and its vertical accuracy is below 50; a fix at
 * exactly 50 is dropped.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class SpeedFilter(private val upstream: EventForwarder) : FlowCollector<LocationFix> {
    override suspend fun emit(value: LocationFix) {
        if (value.isValid() && value.verticalAccuracy < 50f) upstream.emit(value)
    }
}
