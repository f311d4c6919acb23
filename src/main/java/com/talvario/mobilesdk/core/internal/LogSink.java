/*
 * This is a contract only, so implementations decide what each level does. The six level methods
 * are abstract. Each log* default passes its four arguments unchanged to one level method, so
 * overriding a level method also changes its alias. Overriding only an alias changes just that
 * entry point.
 */
package com.talvario.mobilesdk.core.internal;

import java.util.Map;

/**
 * Takes log entries at six levels and passes them to the registered loggers.
 */
public interface LogSink {
    /**
     * The registered loggers are CrashRepository instances, for example LogDataLogger, which
     * checks loggability for each entry before it formats the entry.
     */
    void addLogger(CrashRepository logger);

    boolean isEnabled();

    /**
     * The interface only pairs this with isEnabled; what the flag filters depends on the
     * implementation.
     */
    void setEnabled(boolean enabled);

    /**
     * Every level method takes the same four arguments: the source tag, the text, a call-site map
     * and a throwable.
     */
    void wtf(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable);

    void verbose(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable);

    void debug(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable);

    void warn(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable);

    void info(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable);

    void error(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable);

    // The same levels under the names ApiLogFacade calls them by.

    default void logDebug(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        debug(logSource, message, callSiteInfo, throwable);
    }

    default void logInfo(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        info(logSource, message, callSiteInfo, throwable);
    }

    /**
     * The name here is logWarning, but it calls warn.
     */
    default void logWarning(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        warn(logSource, message, callSiteInfo, throwable);
    }

    default void logError(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        error(logSource, message, callSiteInfo, throwable);
    }

    default void logWtf(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        wtf(logSource, message, callSiteInfo, throwable);
    }

    default void logVerbose(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
        verbose(logSource, message, callSiteInfo, throwable);
    }
}
