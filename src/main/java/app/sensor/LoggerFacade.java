/*
 * Process-wide logging entry point. One static instance holds a LogDispatcher, and sinks are added
 * to or cleared from its listener list. Each level checks that source, message and call-site map
 * are present, then passes all four arguments to the dispatcher at the same level. The
 * three-argument overloads pass a null throwable, so the throwable is the only optional argument.
 * A message reaches only the sinks added before it is logged.
 */
package app.sensor;

import java.util.Map;

import app.events.DiagnosticLogger;

public final class LoggerFacade implements SensorListener {
   /**
    * The shared instance that callers such as LocationProviderListener log through.
    */
   public static final LoggerFacade instance = new LoggerFacade();
   public final LogDispatcher sinks = new LogDispatcher();

   @Override
   public final void clearSinks() {
       // Removes every sink at once; messages logged after this reach no sink until addSink is
       // called again.
       this.sinks.listeners.clear();
   }

   @Override
   public final void addSink(DiagnosticLogger sensorEngineLogger) {
      SensorHelpers.checkParameterNotNull(sensorEngineLogger, "sensorEngineLogger");
      // No duplicate check is made here; whether adding the same logger twice keeps two entries
      // depends on the dispatcher's collection.
      this.sinks.listeners.add(sensorEngineLogger);
   }

   @Override
   public final void logDebug(String logSource, String message, Map callSiteInfo, Throwable throwable) {
      // Source, message and call-site map each pass through checkParameterNotNull before dispatch;
      // only the throwable may be null. The other levels follow the same steps.
      SensorHelpers.checkParameterNotNull(logSource, "logSource");
      SensorHelpers.checkParameterNotNull(message, "message");
      SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
      this.sinks.logDebug(logSource, message, callSiteInfo, throwable);
   }

   @Override
   public final void logInfo(String logSource, String message, Map callSiteInfo, Throwable throwable) {
      SensorHelpers.checkParameterNotNull(logSource, "logSource");
      SensorHelpers.checkParameterNotNull(message, "message");
      SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
      this.sinks.logInfo(logSource, message, callSiteInfo, throwable);
   }

   @Override
   public final void logWarning(String logSource, String message, Map callSiteInfo, Throwable throwable) {
      SensorHelpers.checkParameterNotNull(logSource, "logSource");
      SensorHelpers.checkParameterNotNull(message, "message");
      SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
      this.sinks.logWarning(logSource, message, callSiteInfo, throwable);
   }

   @Override
   public final void logError(String logSource, String message, Map callSiteInfo, Throwable throwable) {
      SensorHelpers.checkParameterNotNull(logSource, "logSource");
      SensorHelpers.checkParameterNotNull(message, "message");
      SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
      this.sinks.logError(logSource, message, callSiteInfo, throwable);
   }

   @Override
   public final void logFatal(String logSource, String message, Map callSiteInfo, Throwable throwable) {
      SensorHelpers.checkParameterNotNull(logSource, "logSource");
      SensorHelpers.checkParameterNotNull(message, "message");
      SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
      this.sinks.logFatal(logSource, message, callSiteInfo, throwable);
   }

   /**
    * Kotlin callers that pass no throwable use these; they log with a null throwable.
    */
   public final void logDebug(String logSource, String message, Map callSiteInfo) {
      logDebug(logSource, message, callSiteInfo, null);
   }

   public final void logInfo(String logSource, String message, Map callSiteInfo) {
      logInfo(logSource, message, callSiteInfo, null);
   }

   public final void logWarning(String logSource, String message, Map callSiteInfo) {
      logWarning(logSource, message, callSiteInfo, null);
   }

   public final void logError(String logSource, String message, Map callSiteInfo) {
      logError(logSource, message, callSiteInfo, null);
   }

   public final void logFatal(String logSource, String message, Map callSiteInfo) {
      logFatal(logSource, message, callSiteInfo, null);
   }
}
