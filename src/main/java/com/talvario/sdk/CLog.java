package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import com.talvario.sdk.internal.types.EventSource;
import com.talvario.sdk.util.Sp;

/**
 * The SDK's log: every entry goes to logcat through android.util.Log under the caller's tag.
 * Error, warning and info entries are always written; verbose and debug entries only while
 * verbose logcat is enabled (the "logcat_verbose" setting of the SDK preferences, read when the
 * log is initialised and changed through Configuration.enableVerboseLogcat).
 */
public class CLog {

    static final String PREF_LOGCAT_VERBOSE = "logcat_verbose";

    private static volatile boolean initialized = false;
    private static volatile boolean verboseLogcat = false;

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
                initialized = true;
            }
        }
    }

    static void setVerboseLogcat(boolean verbose) {
        verboseLogcat = verbose;
    }

    static boolean isVerboseLogcat() {
        return verboseLogcat;
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    /**
     * An info entry with a structured event: the event's JSON entry follows the message.
     */
    public static void i(String tag, String msg, EventSource event) {
        Log.i(tag, msg + " " + event.toJsonEntryEvent());
    }

    public static void d(String tag, String msg) {
        if (verboseLogcat) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (verboseLogcat) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void v(String tag, String msg) {
        if (verboseLogcat) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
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
