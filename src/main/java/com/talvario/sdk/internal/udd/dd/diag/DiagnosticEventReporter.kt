/*
 * Streams diagnostic events into the external recorder: run collects the source's event flow,
 * converts each event to a record and records it before taking the next.
 */
package com.talvario.sdk.internal.udd.dd.diag

import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEvent
import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource
import app.events.ExternalEventRecorder
import kotlinx.coroutines.flow.map

/**
 * Forwards [DiagnosticEvent]s emitted by [DiagnosticEventSource] to [ExternalEventRecorder].
 */
internal class DiagnosticEventReporter(
    private val sink: ExternalEventRecorder,
    private val source: DiagnosticEventSource,
) {
    /**
     * Suspends for as long as the event flow stays active.
     */
    suspend fun run() {
        source.events
            .map { DiagnosticEventReporterKt.toRecord(it) }
            .collect { sink.record(it) }
    }
}
