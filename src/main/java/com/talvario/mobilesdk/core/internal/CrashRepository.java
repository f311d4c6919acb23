package com.talvario.mobilesdk.core.internal;

/**
 * Receives each log entry that LogDispatcher passes on.
 */
public interface CrashRepository {
    void record(LogData2 logData);

    default void log(LogData2 logData) {
        record(logData);
    }
}
