/*
 * Routes sensor-flow log calls to the shared logger facade, choosing the facade method according
 * to the level.
 */
package app.sensor;

import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;

import kotlin.text.StringsKt;

public final class LogItSensorFlowLogger implements SensorFlowLogger {
   @Override
   public final void logSensorFlow(final SensorFlowLogLevel level, final String tag, final String message) {
      SensorHelpers.checkParameterNotNull(level, "level");
      SensorHelpers.checkParameterNotNull(tag, "tag");
      SensorHelpers.checkParameterNotNull(message, "message");
      // A blank or whitespace-only tag falls back to this class's own name.
      String logTag = StringsKt.isBlank(tag) ? "LogItSensorFlowLogger" : tag;
      // Only DEBUG, INFO, WARNING and ERROR are logged, and any other level is dropped by the
      // default branch. None of the calls passes a throwable.
      switch (level) {
         case DEBUG:
            FlowUtils.logDebug(LoggerFacade.instance, logTag, message, null, 12);
            break;
         case INFO:
            FlowUtils.logInfo(LoggerFacade.instance, logTag, message, null, 12);
            break;
         case WARNING:
            FlowUtils.logWarning(LoggerFacade.instance, logTag, message, null, null, 12);
            break;
         case ERROR:
            FlowUtils.logError(LoggerFacade.instance, logTag, message, null, null, 12);
            break;
         default:
            break;
      }
   }
}
