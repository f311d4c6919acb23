/*
 * Routes crash-module log calls at debug, info, warning, error and wtf levels to a single
 * CrashLogDispatcher, after rejecting a null source, message or extra-info map. The single
 * INSTANCE owns that dispatcher. Listeners registered through addListener are therefore shared by
 * every caller in the process until clearListeners is called. The logger keeps no state of its own
 * beyond the dispatcher.
 */
package com.talvario.mobilesdk.crash.internal;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;

public final class CrashLogger implements CrashLogSink {

    /**
     * Created once in the private constructor and never replaced, so every forwarded call reaches
     * the same dispatcher.
     */
    private final CrashLogDispatcher delegate;

    public static final CrashLogger INSTANCE = new CrashLogger();

    @Override // com.talvario.mobilesdk.crash.internal.CrashLogSink
    public final void addListener(DiagnosticLogger cmtLogger) {
        Intrinsics.checkNotNullParameter(cmtLogger, "cmtLogger");
        // Registration goes straight to the shared dispatcher, and this class does no duplicate
        // check of its own.
        this.delegate.addListener(cmtLogger);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashLogSink
    public final void clearListeners() {
        this.delegate.clearListeners();
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashLogSink
    public final void logDebug(String logSource, String message, Map<String, String> extraInfo, Throwable error) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        // The map is required even when it is empty. The error argument is not checked, so it may
        // be null and is passed through as given.
        Intrinsics.checkNotNullParameter(extraInfo, "callSiteInfo");
        this.delegate.logDebug(logSource, message, extraInfo, error);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashLogSink
    public final void logWarning(String logSource, String message, Map<String, String> extraInfo, Throwable error) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(extraInfo, "callSiteInfo");
        this.delegate.logWarning(logSource, message, extraInfo, error);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashLogSink
    public final void logError(String logSource, String message, Map<String, String> extraInfo, Throwable error) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(extraInfo, "callSiteInfo");
        this.delegate.logError(logSource, message, extraInfo, error);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashLogSink
    public final void logInfo(String logSource, String message, Map<String, String> extraInfo, Throwable error) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(extraInfo, "callSiteInfo");
        this.delegate.logInfo(logSource, message, extraInfo, error);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashLogSink
    public final void logWtf(String logSource, String message, Map<String, String> extraInfo, Throwable error) {
        Intrinsics.checkNotNullParameter(logSource, "logSource");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(extraInfo, "callSiteInfo");
        this.delegate.logWtf(logSource, message, extraInfo, error);
    }

    /**
     * Private, so that only INSTANCE holds a dispatcher.
     */
    private CrashLogger() {
        this.delegate = new CrashLogDispatcher();
    }
}
