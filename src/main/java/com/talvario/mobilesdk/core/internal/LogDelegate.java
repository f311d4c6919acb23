/*
 * Adapts the DiagnosticLogger interface to the static ApiLogFacade: each level method checks its
 * three required arguments and forwards all four to the facade. No fields are kept, so one
 * instance can serve any number of callers, and calls do not depend on one another.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;

import java.util.Map;

public final class LogDelegate implements DiagnosticLogger {


    /**
     * throwable is not checked and may be null. The other three arguments go through Intrinsics.checkNotNullParameter
     * with their parameter names before forwarding.
     */
    @Override
    public final void logWarning(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.logWarning(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public final void logDebug(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.logDebug(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public final void logWtf(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.logVerbose(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public final void logInfo(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.logInfo(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public final void logError(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.logError(logSource, message, callSiteInfo, throwable);
    }
}
