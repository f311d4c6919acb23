package com.talvario.sdk.clog;

/** One device log entry: when, how severe, under which tag, and its text. */
public class LogEntry {
    public final long ts;
    public final CLogLevel level;
    public final String tag;
    public final String msg;

    public LogEntry(long ts, CLogLevel level, String tag, String msg) {
        this.ts = ts;
        this.level = level;
        this.tag = tag;
        this.msg = msg;
    }
}
