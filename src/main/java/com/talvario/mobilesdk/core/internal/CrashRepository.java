package com.talvario.mobilesdk.core.internal;

/**
 * Receives each log entry that LogDispatcher passes on.
 */
public interface CrashRepository {
    void record(LogData logData);

    default void log(LogData logData) {
        record(logData);
    }
}
