/*
 * Passes only LocationEvent values from an untyped upstream to a typed downstream collector; any
 * other value, null included, is dropped without error.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LocationEventFilterCollector(
    private val downstream: FlowCollector<LocationEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is LocationEvent) {
            downstream.emit(value)
        }
    }
}
