/*
 * Forwards debug, info, verbose, warning and error log calls to SharedLogger.instance. Each call
 * carries a source tag, a message, a string map of call-site details and an optional throwable.
 * The four-argument instance methods throw on a null source, message or map, then delegate. The
 * $default statics and the short static overloads fill in an empty map and a null throwable, then
 * reach those methods through INSTANCE. enable switches the shared logger on; no state lives here,
 * so call order matters only to SharedLogger.
 */
package com.talvario.mobilesdk.core.internal;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ApiLogFacade {
    public static final ApiLogFacade INSTANCE = new ApiLogFacade();

    private ApiLogFacade() {
    }

    /**
     * Bit 4 of the mask i marks the map as omitted and bit 8 marks the throwable as omitted. For
     * example, i = 12 gives an empty map and a null throwable, while i = 4 keeps the passed
     * throwable. The final Object argument is never read.
     */
    public static void logDebug$default(ApiLogFacade apiLogFacade, String str, String str2, Map map, Throwable th, int i, Object obj) {
        if ((i & 4) != 0) {
            map = MapsKt.emptyMap();
        }
        if ((i & 8) != 0) {
            th = null;
        }
        // The map is replaced only when bit 4 is set, so a null map passed with i = 0 reaches
        // logDebug and fails its null check there.
        apiLogFacade.logDebug(str, str2, map, th);
    }

    /**
     * Same mask handling as logDebug$default: bit 4 substitutes an empty map and bit 8 a null
     * throwable.
     */
    public static void logError$default(ApiLogFacade apiLogFacade, String str, String str2, Map map, Throwable th, int i, Object obj) {
        if ((i & 4) != 0) {
            map = MapsKt.emptyMap();
        }
        if ((i & 8) != 0) {
            th = null;
        }
        apiLogFacade.logError(str, str2, map, th);
    }

    public static void logInfo$default(ApiLogFacade apiLogFacade, String str, String str2, Map map, Throwable th, int i, Object obj) {
        if ((i & 4) != 0) {
            map = MapsKt.emptyMap();
        }
        if ((i & 8) != 0) {
            th = null;
        }
        apiLogFacade.logInfo(str, str2, map, th);
    }

    public static void logVerbose$default(ApiLogFacade apiLogFacade, String str, String str2, Map map, Throwable th, int i, Object obj) {
        if ((i & 4) != 0) {
            map = MapsKt.emptyMap();
        }
        if ((i & 8) != 0) {
            th = null;
        }
        apiLogFacade.logVerbose(str, str2, map, th);
    }

    public static void logWarning$default(ApiLogFacade apiLogFacade, String str, String str2, Map map, Throwable th, int i, Object obj) {
        if ((i & 4) != 0) {
            map = MapsKt.emptyMap();
        }
        if ((i & 8) != 0) {
            th = null;
        }
        apiLogFacade.logWarning(str, str2, map, th);
    }

    // Shorter forms for Kotlin callers; the map defaults to empty and the throwable to null.

    public static void logDebug(String logSource, String message) {
        // These overloads are static, so they go through INSTANCE to reach the null-checked
        // four-argument methods.
        INSTANCE.logDebug(logSource, message, MapsKt.emptyMap(), null);
    }

    public static void logInfo(String logSource, String message) {
        INSTANCE.logInfo(logSource, message, MapsKt.emptyMap(), null);
    }

    public static void logInfo(String logSource, String message, Map<String, String> callSiteInfo) {
        INSTANCE.logInfo(logSource, message, callSiteInfo, null);
    }

    /**
     * The error form keeps the throwable but drops call-site details, so a stack trace can be
     * forwarded with just a source and a message.
     */
    public static void logError(String logSource, String message, Throwable th) {
        INSTANCE.logError(logSource, message, MapsKt.emptyMap(), th);
    }

    public final void enable() {
        // Only enabling is exposed here; nothing in this class sets the shared logger back to
        // disabled.
        SharedLogger.instance.setEnabled(true);
    }

    /**
     * The null checks run before forwarding, so a null logSource, message or callSiteInfo throws
     * and nothing reaches SharedLogger; th may be null.
     */
    public final void logDebug(String logSource, String message, Map<String, String> callSiteInfo, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        SharedLogger.instance.logDebug(logSource, message, callSiteInfo, th);
    }

    public final void logError(String logSource, String message, Map<String, String> callSiteInfo, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        SharedLogger.instance.logError(logSource, message, callSiteInfo, th);
    }

    public final void logInfo(String logSource, String message, Map<String, String> callSiteInfo, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        SharedLogger.instance.logInfo(logSource, message, callSiteInfo, th);
    }

    public final void logVerbose(String logSource, String message, Map<String, String> callSiteInfo, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        SharedLogger.instance.logVerbose(logSource, message, callSiteInfo, th);
    }

    public final void logWarning(String logSource, String message, Map<String, String> callSiteInfo, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logSource, "logSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        SharedLogger.instance.logWarning(logSource, message, callSiteInfo, th);
    }
}
