/*
 * Forwards each log call to every registered DiagnosticLogger, so crash code can log through one
 * object while callers attach or detach loggers. All listeners live in one shared set: addListener
 * and clearListeners change it, and each log method walks it in registration order. The five log
 * levels share one shape: check the three required arguments for null, then forward all four
 * unchanged.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CrashLogDispatcher implements CrashLogSink {
    /**
     * LinkedHashSet keeps insertion order for delivery and ignores a second add of a logger equal
     * to one already present, so no logger receives a message twice.
     */
    private final Set<DiagnosticLogger> listeners;

    public CrashLogDispatcher() {
        this.listeners = new LinkedHashSet<DiagnosticLogger>();
    }

    @Override
    public final void addListener(final DiagnosticLogger cmtLogger) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cmtLogger, "cmtLogger");
        // Adding a logger that is already present leaves the set unchanged.
        this.listeners.add(cmtLogger);
    }

    @Override
    public final void clearListeners() {
        // After clearing, log calls still check their arguments but reach no logger until
        // addListener is called again.
        this.listeners.clear();
    }

    @Override
    public final void logDebug(final String logSource, final String message, final Map<String, String> callSiteInfo, final Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        // e is not checked and may be null; it is passed to each listener as is. If a listener
        // throws, the loop stops and later listeners miss the message. A listener that changes the
        // set during the loop makes the iterator throw ConcurrentModificationException.
        for (final DiagnosticLogger diagnosticLogger : this.listeners) {
            diagnosticLogger.logDebug(logSource, message, callSiteInfo, e);
        }
    }

    @Override
    public final void logError(final String logSource, final String message, final Map<String, String> callSiteInfo, final Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        for (final DiagnosticLogger diagnosticLogger : this.listeners) {
            diagnosticLogger.logError(logSource, message, callSiteInfo, e);
        }
    }

    @Override
    public final void logInfo(final String logSource, final String message, final Map<String, String> callSiteInfo, final Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        for (final DiagnosticLogger diagnosticLogger : this.listeners) {
            diagnosticLogger.logInfo(logSource, message, callSiteInfo, e);
        }
    }

    @Override
    public final void logWarning(final String logSource, final String message, final Map<String, String> callSiteInfo, final Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        for (final DiagnosticLogger diagnosticLogger : this.listeners) {
            diagnosticLogger.logWarning(logSource, message, callSiteInfo, e);
        }
    }

    @Override
    public final void logWtf(final String logSource, final String message, final Map<String, String> callSiteInfo, final Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        for (final DiagnosticLogger diagnosticLogger : this.listeners) {
            diagnosticLogger.logWtf(logSource, message, callSiteInfo, e);
        }
    }
}
