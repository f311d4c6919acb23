package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;

import java.util.Map;

/**
 * Holds no state and forwards each level to the same-named method on ApiLogFacade.INSTANCE, so one
 * instance can serve every caller.
 */
public final class LogDelegate implements DiagnosticLogger {


    /**
     * throwable is not checked and may be null. The other three arguments go through p4.c0_2.t
     * with their parameter names before forwarding.
     */
    @Override
    public final void warn(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        p4.c0_2.t(logSource, "logSource");
        p4.c0_2.t(message, "message");
        p4.c0_2.t(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.warn(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public final void debug(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        p4.c0_2.t(logSource, "logSource");
        p4.c0_2.t(message, "message");
        p4.c0_2.t(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.debug(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public final void verbose(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        p4.c0_2.t(logSource, "logSource");
        p4.c0_2.t(message, "message");
        p4.c0_2.t(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.verbose(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public final void info(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        p4.c0_2.t(logSource, "logSource");
        p4.c0_2.t(message, "message");
        p4.c0_2.t(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.info(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public final void error(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        p4.c0_2.t(logSource, "logSource");
        p4.c0_2.t(message, "message");
        p4.c0_2.t(callSiteInfo, "callSiteInfo");
        ApiLogFacade.INSTANCE.error(logSource, message, callSiteInfo, throwable);
    }
}
