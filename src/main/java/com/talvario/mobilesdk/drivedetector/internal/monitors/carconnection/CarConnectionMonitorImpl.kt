/*
 * Derives car connection state from a mixed event stream: only CarConnectionOsEvent items pass,
 * each becomes a CarConnectionEvent keeping its time and converting its OS connection type, and
 * the latest result is held as a StateFlow in the given scope.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection

import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionType
import com.talvario.mobilesdk.drivedetector.internal.datasources.car.toConnectionType
import com.talvario.mobilesdk.drivedetector.internal.event.CarConnectionEvent
import com.talvario.mobilesdk.drivedetector.internal.event.CarConnectionOsEvent
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class CarConnectionMonitorImpl(
    events: Flow<Any>,
    scope: CoroutineScope
) : CarConnectionMonitor {

    /**
     * Eager sharing starts collecting at construction, so early events are not missed; before the
     * first one arrives the value is Unknown at DdTime.ZERO.
     */
    private val _connection: StateFlow<CarConnectionEvent> = events
        .filterIsInstance<CarConnectionOsEvent>()
        .map { CarConnectionEvent(it.time, it.connectionType.toConnectionType()) }
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            CarConnectionEvent(DdTime.ZERO, CarConnectionType.Unknown)
        )
    override val connection: StateFlow<CarConnectionEvent> = _connection
}
