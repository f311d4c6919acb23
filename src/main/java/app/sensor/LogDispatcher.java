/*
 * Sends each log call to every registered DiagnosticLogger, in the order the sinks were added. The
 * five level methods share one shape. Each rejects a null source, message or call-site map, then
 * forwards all four arguments unchanged, including a throwable that may be null.
 */
package app.sensor;

import app.events.DiagnosticLogger;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

public final class LogDispatcher implements SensorListener {
    /**
     * A LinkedHashSet keeps registration order and ignores a sink that is already present (by
     * equals), so a sink added twice is still called once per message.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();

    @Override
    public final void addSink(DiagnosticLogger sensorEngineLogger) {
        SensorHelpers.checkParameterNotNull(sensorEngineLogger, "sensorEngineLogger");
        this.listeners.add(sensorEngineLogger);
    }

    @Override
    public final void clearSinks() {
        // After clearing, log calls still validate their arguments but reach no sink, so their
        // messages are dropped.
        this.listeners.clear();
    }

    @Override
    public final void logDebug(String logSource, String message, Map callSiteInfo, Throwable th) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        // With no sinks the loop does nothing. An exception thrown by a sink propagates out of
        // this method, and the sinks after it are skipped for that message.
        Iterator iterator = this.listeners.iterator();
        // The set must not change from inside a sink call: adding or clearing sinks mid-loop makes
        // the iterator throw ConcurrentModificationException on its next step.
        while (iterator.hasNext()) {
            ((DiagnosticLogger) iterator.next()).logDebug(logSource, message, callSiteInfo, th);
        }
    }

    @Override
    public final void logError(String logSource, String message, Map callSiteInfo, Throwable th) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((DiagnosticLogger) iterator.next()).logError(logSource, message, callSiteInfo, th);
        }
    }

    @Override
    public final void logFatal(String logSource, String message, Map callSiteInfo, Throwable th) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((DiagnosticLogger) iterator.next()).logFatal(logSource, message, callSiteInfo, th);
        }
    }

    @Override
    public final void logInfo(String logSource, String message, Map callSiteInfo, Throwable th) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((DiagnosticLogger) iterator.next()).logInfo(logSource, message, callSiteInfo, th);
        }
    }

    @Override
    public final void logWarning(String logSource, String message, Map callSiteInfo, Throwable th) {
        SensorHelpers.checkParameterNotNull(logSource, "logSource");
        SensorHelpers.checkParameterNotNull(message, "message");
        SensorHelpers.checkParameterNotNull(callSiteInfo, "callSiteInfo");
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((DiagnosticLogger) iterator.next()).logWarning(logSource, message, callSiteInfo, th);
        }
    }
}
