/*
 * Copies a drive-detector DiagnosticEvent into the app-level ExternalDiagnosticEvent record, so
 * diagnostic events can be handed to the external event recorder.
 */
package com.talvario.sdk.internal.udd.dd.diag;

import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEvent;

import app.events.ExternalDiagnosticEvent;

public final class DiagnosticEventReporterKt {
    static final ExternalDiagnosticEvent toRecord(
        DiagnosticEvent diagnosticEvent
    ) {
        // The record takes its fields in the order time in milliseconds, key, then value JSON.
        return new ExternalDiagnosticEvent(
            diagnosticEvent.getTimeMillis(),
            diagnosticEvent.getKey(),
            diagnosticEvent.getValueJson()
        );
    }
}
