/*
 * Passes along only values equal to the exact string UBI_GEOFENCING to the downstream forwarder
 * and silently drops every other value.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class GeofencingEventFilter(private val downstream: EventForwarder) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value == "UBI_GEOFENCING") {
            downstream.emit(value)
        }
    }
}
