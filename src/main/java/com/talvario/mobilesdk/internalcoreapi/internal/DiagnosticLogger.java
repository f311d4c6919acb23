/*
 * Contract for a five-level logger in which every level takes two strings, a string map and an
 * optional throwable. Implementations supply the five methods. DefaultImpls lets callers leave out
 * the map and the throwable by passing a bit mask; each helper fills those in and forwards to the
 * matching method on the given logger, so the implementation only ever sees complete arguments.
 */
package com.talvario.mobilesdk.internalcoreapi.internal;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface DiagnosticLogger {

    /**
     * Static helpers that fill in omitted trailing arguments and then call the logger.
     */
    public final class DefaultImpls {
        /**
         * Bit 4 replaces the map with an empty map and bit 8 replaces the throwable with null.
         * Bits 1 and 2 are not checked, so both strings always pass through as given. For example,
         * mask 12 sends an empty map and no throwable. A non-null last argument throws
         * UnsupportedOperationException and nothing is logged.
         */
        public static void logWarning$default(DiagnosticLogger diagnosticLogger, String str, String str2, Map map, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: w");
            }
            diagnosticLogger.logWarning(str, str2, (i & 4) != 0 ? MapsKt.emptyMap() : map, (i & 8) != 0 ? null : th);
        }

        /**
         * Same mask rules as logWarning$default, forwarding to logError.
         */
        public static void logError$default(DiagnosticLogger diagnosticLogger, String str, String str2, Map map, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: e");
            }
            diagnosticLogger.logError(str, str2, (i & 4) != 0 ? MapsKt.emptyMap() : map, (i & 8) != 0 ? null : th);
        }

        public static void logInfo$default(DiagnosticLogger diagnosticLogger, String str, String str2, Map map, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: i");
            }
            diagnosticLogger.logInfo(str, str2, (i & 4) != 0 ? MapsKt.emptyMap() : map, (i & 8) != 0 ? null : th);
        }

        public static void logDebug$default(DiagnosticLogger diagnosticLogger, String str, String str2, Map map, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: d");
            }
            diagnosticLogger.logDebug(str, str2, (i & 4) != 0 ? MapsKt.emptyMap() : map, (i & 8) != 0 ? null : th);
        }

        public static void logWtf$default(DiagnosticLogger diagnosticLogger, String str, String str2, Map map, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: wtf");
            }
            diagnosticLogger.logWtf(str, str2, (i & 4) != 0 ? MapsKt.emptyMap() : map, (i & 8) != 0 ? null : th);
        }
    }

    /**
     * A call routed through DefaultImpls always reaches this method with a non-null map, because
     * an omitted map becomes an empty one.
     */
    void logDebug(String str, String str2, Map<String, String> map, Throwable th);

    void logError(String str, String str2, Map<String, String> map, Throwable th);

    void logInfo(String str, String str2, Map<String, String> map, Throwable th);

    void logWarning(String str, String str2, Map<String, String> map, Throwable th);

    void logWtf(String str, String str2, Map<String, String> map, Throwable th);
}
