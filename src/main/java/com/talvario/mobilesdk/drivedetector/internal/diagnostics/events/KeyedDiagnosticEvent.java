package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events;

/**
 * The millis are a boxed Long, so callers that unbox them must allow for null.
 */
public interface KeyedDiagnosticEvent {
    Long getEventMillis();

    String key();
}
