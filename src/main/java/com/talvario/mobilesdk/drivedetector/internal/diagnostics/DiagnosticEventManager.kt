/*
 * Turns keyed diagnostic events into timestamped, JSON-serialized DiagnosticEvent records and
 * broadcasts them to every collector through one shared flow. pushEvent builds each record and
 * emits it, and events exposes that same flow as read-only. Because overflow drops the oldest
 * entry instead of suspending, emit never blocks the caller, and late collectors still receive
 * recent history.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.KeyedDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.serializer.DiagnosticEventSerializer
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEvent
import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Implementation for DiagnosticEventSource + DiagnosticEventSink interfaces,
 * which essentially act as producer and consumer respectively.
 *
 * The implementation uses SharedFlow and it's configured in such way that if any consumer is slower
 * then it misses the oldest events.
 */
class DiagnosticEventManager @Inject constructor(
    private val diagnosticEventSerializer: DiagnosticEventSerializer,
    private val timeProvider: TimeProvider,
) : DiagnosticEventSink,
    DiagnosticEventSource {

    private val logger: Logger = logger("DD.DiagnosticEventManager")
    /**
     * The flow keeps the last 32 records, so a collector that subscribes after 40 pushes receives
     * only pushes 9 through 40.
     */
    private val _events = MutableSharedFlow<DiagnosticEvent>(
        replay = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Fallback timestamp for events whose eventMillis is null. It uses the current system time and
     * logs an error naming the event key.
     */
    private fun unexpectedNowMillis(event: KeyedDiagnosticEvent): Long {
        val systemMillis = timeProvider.systemMillis()
        logger.e("Event ${event.key()} with null systemMillis")
        return systemMillis
    }

    /**
     * asSharedFlow hides emit, so consumers can read events but cannot inject them.
     */
    override val events: Flow<DiagnosticEvent>
        get() = _events.asSharedFlow()

    /**
     * The serializer runs on the caller's coroutine before emit, so any serialization failure
     * reaches the caller instead of the collectors.
     */
    override suspend fun pushEvent(event: KeyedDiagnosticEvent) {
        _events.emit(
            DiagnosticEvent(
                timeMillis = event.eventMillis ?: unexpectedNowMillis(event),
                key = event.key(),
                valueJson = diagnosticEventSerializer.encodeToJsonString(event)
            )
        )
    }
}
