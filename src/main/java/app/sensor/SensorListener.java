/*
 * A DiagnosticLogger that also lets callers attach sink loggers and clear them.
 */
package app.sensor;

import app.events.DiagnosticLogger;

public interface SensorListener extends DiagnosticLogger {
    void clearSinks();

    void addSink(DiagnosticLogger logger);
}
