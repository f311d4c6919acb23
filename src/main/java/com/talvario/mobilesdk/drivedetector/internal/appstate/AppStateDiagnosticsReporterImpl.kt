/*
 * Sends each app state the provider emits to the diagnostic sink, converted to a diagnostic event.
 */
package com.talvario.mobilesdk.drivedetector.internal.appstate

import com.talvario.mobilesdk.appstate.tminternal.AppStateProvider
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters.toDiagnosticEvent
import kotlinx.coroutines.flow.map

internal class AppStateDiagnosticsReporterImpl(
    private val diagnosticEventSink: DiagnosticEventSink,
    private val appStateProvider: AppStateProvider
) : AppStateDiagnosticsReporter {

    /**
     * Suspends while the state flow emits, returning only when it completes; errors from the flow
     * or sink propagate.
     */
    override suspend fun run() {
        appStateProvider.observeState()
            .map { it.toDiagnosticEvent() }
            .collect(diagnosticEventSink::pushEvent)
    }
}
