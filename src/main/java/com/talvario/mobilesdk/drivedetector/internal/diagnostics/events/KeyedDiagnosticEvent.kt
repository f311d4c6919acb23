package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

/**
 * The millis are nullable, so callers that read them must allow for null.
 */
interface KeyedDiagnosticEvent {
    val eventMillis: Long?

    fun key(): String
}
