/*
 * Forwards the sensor engine's DiagnosticLogger calls to the shared ApiLogFacade singleton.
 * Source, message, call-site map and throwable pass through unchanged, but the log levels are
 * remapped.
 */
package com.talvario.sdk.internal.onecmt;

import com.talvario.mobilesdk.core.internal.ApiLogFacade;

import java.util.Map;

import app.events.DiagnosticLogger;

public final class SensorEngineOneCmtCoreLogger implements DiagnosticLogger {

    @Override
    public void logDebug(
        String logSource,
        String message,
        Map<String, String> callSiteInfo,
        Throwable throwable
    ) {
        // Debug messages go to the facade's verbose level, one step lower.
        ApiLogFacade.INSTANCE.logVerbose(
            logSource,
            message,
            callSiteInfo,
            throwable
        );
    }

    @Override
    public void logInfo(
        String logSource,
        String message,
        Map<String, String> callSiteInfo,
        Throwable throwable
    ) {
        // Info is logged at the facade's debug level, keeping the same one-step shift used for
        // debug.
        ApiLogFacade.INSTANCE.logDebug(
            logSource,
            message,
            callSiteInfo,
            throwable
        );
    }

    @Override
    public void logWarning(
        String logSource,
        String message,
        Map<String, String> callSiteInfo,
        Throwable throwable
    ) {
        // Warning maps straight to the facade's warning level.
        ApiLogFacade.INSTANCE.logWarning(
            logSource,
            message,
            callSiteInfo,
            throwable
        );
    }

    @Override
    public void logError(
        String logSource,
        String message,
        Map<String, String> callSiteInfo,
        Throwable throwable
    ) {
        ApiLogFacade.INSTANCE.logError(
            logSource,
            message,
            callSiteInfo,
            throwable
        );
    }

    @Override
    public void logFatal(
        String logSource,
        String message,
        Map<String, String> callSiteInfo,
        Throwable throwable
    ) {
        // Fatal reuses the facade's error level, so fatal and error entries look the same in the
        // facade's output.
        ApiLogFacade.INSTANCE.logError(
            logSource,
            message,
            callSiteInfo,
            throwable
        );
    }
}
