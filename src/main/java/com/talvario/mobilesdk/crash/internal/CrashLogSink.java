/*
 * A DiagnosticLogger that can also add downstream loggers or drop them all.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;

public interface CrashLogSink extends DiagnosticLogger {
    void clearListeners();

    void addListener(final DiagnosticLogger cmtLogger);
}
