package com.talvario.sdk.clog;

/** The level of a device log entry, lowest first. */
public enum CLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
