package com.talvario.sdk;

import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;

import androidx.work.WorkManager;

import com.talvario.sdk.clog.CLogEnv;
import com.talvario.sdk.clog.CLogLevel;
import com.talvario.sdk.clog.DeviceLogHandler;
import com.talvario.sdk.clog.LogEntry;
import com.talvario.sdk.internal.types.EventSource;
import com.talvario.sdk.util.Sp;

/**
 * The SDK's log: every entry goes to logcat through android.util.Log under the caller's tag.
 * Error, warning and info entries are always written; verbose and debug entries only while
 * verbose logcat is enabled (the "logcat_verbose" setting of the SDK preferences, read when the
 * log is initialised and changed through Configuration.enableVerboseLogcat). Once initialised,
 * every entry also goes to the device log, which DeviceLogHandler writes, rotates and uploads on
 * its own thread.
 */
public class CLog {

    static final String PREF_LOGCAT_VERBOSE = "logcat_verbose";

    private static volatile boolean initialized = false;
    private static volatile boolean verboseLogcat = false;
    private static volatile DeviceLogHandler deviceLog;

    /** A device log file larger than this is rotated into the upload directory. */
    static final long DEVICE_LOG_MAX_FILE_SIZE = 1024 * 1024;

    private CLog() {
    }

    /**
     * Initialises the log once: the SDK preferences become reachable through Sp.get() and the
     * verbose setting is read. Later calls do nothing.
     */
    public static void ensureInitialized(Context context) {
        if (initialized) {
            return;
        }
        synchronized (CLog.class) {
            if (!initialized) {
                verboseLogcat = Sp.get(context).getBoolean(PREF_LOGCAT_VERBOSE, false);
                Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                HandlerThread thread = new HandlerThread("DeviceLogHandler");
                thread.start();
                DeviceLogHandler handler = new DeviceLogHandler(thread.getLooper());
                // No rotation by time: a file rotates when it is full or when an upload is asked for.
                CLogEnv env = new CLogEnv(app, Sp.get(app), WorkManager.getInstance(app), 0,
                        new PreferenceConfiguration(Sp.get(app), Sp.getPersisted(app)).getRequestedDeviceLogFormat(),
                        null, app.getDir("logs", Context.MODE_PRIVATE), DEVICE_LOG_MAX_FILE_SIZE);
                handler.obtainMessage(DeviceLogHandler.MSG_INIT, env).sendToTarget();
                deviceLog = handler;
                initialized = true;
            }
        }
    }

    /**
     * Closes the device log written so far into the upload directory and has DeviceLogHandler
     * schedule its upload (the unique work "upload_device_logs").
     */
    public static void uploadDeviceLogs() {
        DeviceLogHandler handler = deviceLog;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(DeviceLogHandler.MSG_ROTATE);
        handler.sendEmptyMessage(DeviceLogHandler.MSG_UPLOAD_NOW);
    }

    private static void toDeviceLog(CLogLevel level, String tag, String msg) {
        DeviceLogHandler handler = deviceLog;
        if (handler != null) {
            handler.obtainMessage(DeviceLogHandler.MSG_LOG_ENTRY, new LogEntry(System.currentTimeMillis(), level, tag, String.valueOf(msg))).sendToTarget();
        }
    }

    static void setVerboseLogcat(boolean verbose) {
        verboseLogcat = verbose;
    }

    static boolean isVerboseLogcat() {
        return verboseLogcat;
    }

    public static void e(String tag, String msg) {
        toDeviceLog(CLogLevel.ERROR, tag, msg);
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        toDeviceLog(CLogLevel.ERROR, tag, msg + " " + tr);
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        toDeviceLog(CLogLevel.WARN, tag, msg);
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        toDeviceLog(CLogLevel.WARN, tag, msg + " " + tr);
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        toDeviceLog(CLogLevel.INFO, tag, msg);
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        toDeviceLog(CLogLevel.INFO, tag, msg + " " + tr);
        Log.i(tag, String.valueOf(msg), tr);
    }

    /**
     * An info entry with a structured event: the event's JSON entry follows the message.
     */
    public static void i(String tag, String msg, EventSource event) {
        toDeviceLog(CLogLevel.INFO, tag, msg + " " + event.toJsonEntryEvent());
        Log.i(tag, msg + " " + event.toJsonEntryEvent());
    }

    public static void d(String tag, String msg) {
        toDeviceLog(CLogLevel.DEBUG, tag, msg);
        if (verboseLogcat) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        toDeviceLog(CLogLevel.DEBUG, tag, msg + " " + tr);
        if (verboseLogcat) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void v(String tag, String msg) {
        toDeviceLog(CLogLevel.VERBOSE, tag, msg);
        if (verboseLogcat) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        toDeviceLog(CLogLevel.VERBOSE, tag, msg + " " + tr);
        if (verboseLogcat) {
            Log.v(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * A debug entry about one step of a method: "method: message".
     */
    public static void di(String tag, String method, String msg) {
        d(tag, method + ": " + msg);
    }
}
