/*
 * Records the first event seen after process start as a wakeup diagnostic. handleEvent offers
 * events into a one-slot channel. run suspends until an event is there, maps its type to a wakeup
 * reason, and pushes one diagnostic to the sink. That diagnostic carries the event's time and age,
 * the reason, and the age of the process start. Each call to run consumes a single event.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakeup

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.WakeupDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothConnectionOsEvent
import com.talvario.mobilesdk.drivedetector.internal.event.BootEvent
import com.talvario.mobilesdk.drivedetector.internal.event.DataClearedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceErrorEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

internal class WakeupDiagnosticReporterImpl(
    private val diagnosticEventSink: DiagnosticEventSink,
    private val ageFormatter: AgeFormatter,
) : WakeupDiagnosticReporter {
    /**
     * Holds at most one event. With DROP_LATEST, a send into a full slot discards the new event,
     * so run gets the earliest event not yet consumed.
     */
    private val channel =
        Channel<Event>(
            capacity = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST,
        )

    override fun handleEvent(event: Event) {
        // trySend never suspends, so callers on any thread return at once; its result is ignored.
        channel.trySend(event)
    }

    override suspend fun run() {
        val event = channel.receiveAsFlow().first()

        // Process start time in elapsed-realtime milliseconds; it is converted to nanoseconds
        // below, so 5000 ms becomes 5_000_000_000 ns.
        val wakeupElapsedTime = android.os.Process.getStartElapsedRealtime()
        val wakeupReason = event.toWakeupReason()

        WakeupDiagnosticEvent(
            event.time.systemMillis,
            ageFormatter.prettyAgeFromDdTime(event.time),
            wakeupReason.asString(),
            ageFormatter.prettyAgeFromNanos(
                wakeupElapsedTime.toDuration(DurationUnit.MILLISECONDS).inWholeNanoseconds,
            ),
        ).let {
            diagnosticEventSink.pushEvent(it)
        }
    }

    /**
     * Both geofence event types map to Geofence; any event type not listed becomes Other.
     */
    private fun Event.toWakeupReason(): WakeupReason {
        return when (this) {
            is BootEvent -> WakeupReason.Boot
            is BluetoothConnectionOsEvent -> WakeupReason.BluetoothConnection
            is DataClearedEvent -> WakeupReason.DataCleared
            is GeofenceBreakEvent, is GeofenceErrorEvent -> WakeupReason.Geofence
            is UatEvent -> WakeupReason.UserActivityTransition
            else -> WakeupReason.Other
        }
    }
}
