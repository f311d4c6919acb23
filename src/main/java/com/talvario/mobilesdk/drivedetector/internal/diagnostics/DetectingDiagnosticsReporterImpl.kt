/*
 * Forwards two streams to one diagnostics sink: supported internal events from the event source
 * and every state from the state runner, each converted with the shared age formatter. run
 * collects both concurrently and suspends until both collections end.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters.toDiagnostic
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters.toDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothConnectionOsEvent
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.ManualGeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateRunner
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * An adapter that collects internal events and state changes, converting them to diagnostic
 * events and publishing with [DiagnosticEventSink].
 */
internal class DetectingDiagnosticsReporterImpl(
    private val eventSource: EventSource,
    private val stateRunner: StateRunner,
    private val diagnosticEventSink: DiagnosticEventSink,
    private val ageFormatter: AgeFormatter,
) : DetectingDiagnosticsReporter {

    private suspend fun reportEventDiagnostics() {
        // Only the five listed event types yield diagnostics; any other event maps to null and
        // mapNotNull drops it, so nothing is pushed. Bluetooth events use toDiagnostic rather than
        // toDiagnosticEvent.
        eventSource.events.mapNotNull { event ->
            when (event) {
                is GeofenceBreakEvent -> event.toDiagnosticEvent(ageFormatter)
                is ManualGeofenceBreakEvent -> event.toDiagnosticEvent(ageFormatter)
                is ActivityEvent -> event.toDiagnosticEvent(ageFormatter)
                is UatEvent -> event.toDiagnosticEvent(ageFormatter)
                is BluetoothConnectionOsEvent -> event.toDiagnostic(ageFormatter)
                else -> null
            }
        }.collect { event ->
            diagnosticEventSink.pushEvent(event)
        }
    }

    private suspend fun reportStateChanges() {
        // Unlike the event path, nothing is filtered here: each emitted state is converted and
        // pushed in emission order.
        stateRunner.state.map { state ->
            state.toDiagnosticEvent(ageFormatter)
        }.collect { event ->
            diagnosticEventSink.pushEvent(event)
        }
    }

    /**
     * coroutineScope waits for both child coroutines; if either collection throws, the other is
     * cancelled and the exception propagates out of run.
     */
    override suspend fun run(): Unit = coroutineScope {
        launch { reportEventDiagnostics() }
        launch { reportStateChanges() }
    }.join()
}
