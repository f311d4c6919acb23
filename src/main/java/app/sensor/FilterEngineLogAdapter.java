/*
 * Routes filter engine log callbacks to the app logger under the tag FilterEngineLogger, choosing
 * the log level from an int.
 */
package app.sensor;

import com.talvario.FilterEngine.FilterEngineLogger;

public final class FilterEngineLogAdapter implements FilterEngineLogger {
    @Override
    public void logFilterEngine(int level, String message) {
        // Null messages are dropped. Level 1 logs as error, 2 as warning, 3 as info, and any other
        // value, including 0 or negatives, as debug.
        if (message != null) {
            if (level == 1) {
                FlowUtils.logError(LoggerFacade.instance, "FilterEngineLogger", message, null, null, 12);
            } else if (level != 2) {
                LoggerFacade loggerFacade = LoggerFacade.instance;
                if (level != 3) {
                    FlowUtils.logDebug(loggerFacade, "FilterEngineLogger", message, null, 12);
                } else {
                    FlowUtils.logInfo(loggerFacade, "FilterEngineLogger", message, null, 12);
                }
            } else {
                FlowUtils.logWarning(LoggerFacade.instance, "FilterEngineLogger", message, null, null, 12);
            }
        }
    }
}
