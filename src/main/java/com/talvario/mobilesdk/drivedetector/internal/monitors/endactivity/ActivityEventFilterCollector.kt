/*
 * Passes only ActivityEvent values from an untyped upstream to a typed downstream collector; any
 * other value, null included, is dropped without error.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityEventFilterCollector(
    private val downstream: FlowCollector<ActivityEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ActivityEvent) {
            downstream.emit(value)
        }
    }
}
