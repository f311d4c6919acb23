package com.talvario.sdk.clog;

import java.io.IOException;

/** Where DeviceLogHandler writes the device log, on its own looper. */
public interface LogWriter {
    void write(LogEntry entry);

    void flush() throws IOException;

    /** Closes the current log and makes it ready for upload. */
    void rotate() throws IOException;

    boolean needsRotation();

    LogFormat getLogFormat();

    /** The stored format differs from the current one: the log written so far is rotated out. */
    void onLogFormatChanged();
}
