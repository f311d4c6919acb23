/*
 * Bundles everything the log handler needs into one object of final fields: context, preferences,
 * WorkManager, rotation period, format, an optional writer, the directory and the size limit.
 */
package com.talvario.sdk.clog;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import java.io.File;

/** The settings DeviceLogHandler takes with MSG_INIT. logWriter null means a FileLogWriter. */
public class CLogEnv {
    public final Context context;
    public final SharedPreferences sharedPreferences;
    public final WorkManager workManager;
    public final long rotateIntervalMillis;
    public final LogFormat logFormat;
    public final LogWriter logWriter;
    public final File logDirectory;
    /**
     * In bytes, as FileLogWriter compares it with the log file's length; there, zero or less turns
     * size-based rotation off.
     */
    public final long maxFileSize;

    public CLogEnv(Context context, SharedPreferences sharedPreferences, WorkManager workManager,
                   long rotateIntervalMillis, LogFormat logFormat, LogWriter logWriter, File logDirectory,
                   long maxFileSize) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.workManager = workManager;
        this.rotateIntervalMillis = rotateIntervalMillis;
        this.logFormat = logFormat;
        this.logWriter = logWriter;
        this.logDirectory = logDirectory;
        this.maxFileSize = maxFileSize;
    }
}
