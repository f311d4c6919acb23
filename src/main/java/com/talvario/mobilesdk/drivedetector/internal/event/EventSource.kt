package com.talvario.mobilesdk.drivedetector.internal.event

import kotlinx.coroutines.flow.Flow

/**
 * The filtered events of the current detecting stage, as one shared stream.
 */
interface EventSource {
    val events: Flow<Event>
}
