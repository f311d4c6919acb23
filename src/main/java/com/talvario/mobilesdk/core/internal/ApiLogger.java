/*
 * Declares the logging contract that the API wrappers use. It has plain info and error entries,
 * entries that carry a value turned into text by a callback, and a factory for tracer functions.
 * logEmitted, unless overridden, forwards its arguments unchanged to logWithContext.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public interface ApiLogger {
   <T> Function1<T, String> createTracer();

   String getTag();

   void logError(String message, Map<String, String> attributes, Throwable throwable);

   void logInfo(String message, Map<String, String> attributes);

   <T> void logTraced(String message, Map<String, String> attributes, T value, Function1<? super T, String> callback);

   <T> void logWithContext(String message, Map<String, String> attributes, T value, Function1<? super T, String> callback);

   /**
    * Logs one value emitted by a logged flow, as a context value.
    */
   default <T> void logEmitted(String message, Map<String, String> attributes, T value, Function1<? super T, String> callback) {
      logWithContext(message, attributes, value, callback);
   }
}
