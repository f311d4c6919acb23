package com.talvario.sdk.clog;

/**
 * The format of the device log files: RAW text lines, or one JSON entry a line (with the
 * structured events of JsonEntryEvent). The config key device_log_format names it.
 */
public enum LogFormat {
    RAW,
    JSON
}
