/*
 * get(Context) and getPersisted(Context) both record the application context in one shared
 * volatile field. The no-argument get() and the three-argument putSharedPreference read that
 * field, so one of the context calls must run first or they throw. Writes skip values that are
 * already stored and are applied in the background. Every numeric reader goes through text(),
 * which turns whatever type is stored into trimmed text before parsing, so typed and string
 * settings are read the same way.
 */
package com.talvario.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.CLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's shared preferences: "CMT_prefs" for settings and state (the file the core SDK uses as
 * well) and "cmt_sdk_persisted" for values that outlive a logout. A call with a context keeps
 * the application context, after which get() needs none.
 *
 * Settings may arrive as strings (server configuration) or as typed values; the getPreferenceAs*
 * readers accept both and fall back to the given default when a value is missing or unreadable.
 */
public final class Sp {

    static final String PREFS_NAME = "CMT_prefs";
    static final String PERSISTED_PREFS_NAME = "cmt_sdk_persisted";

    private static final String TAG = "Sp";

    /**
     * Volatile so that a context recorded on one thread is seen by get() on another; both
     * context-taking getters overwrite it.
     */
    private static volatile Context appContext;

    private Sp() {
    }

    public static SharedPreferences get(Context context) {
        // Keeps the application context rather than an activity, and falls back to the given
        // context when getApplicationContext() returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = app;
        return app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences get() {
        Context context = appContext;
        if (context == null) {
            // Fails fast here, because without a context there is no way to open the preferences
            // file.
            throw new IllegalStateException("Sp used before the SDK preferences were initialised with a context");
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPersisted(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = app;
        return app.getSharedPreferences(PERSISTED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a value in the SDK preferences; returns true when the stored value changed.
     */
    public static boolean putSharedPreference(String key, Object value, String tag) {
        return putSharedPreference(get(), key, value, tag);
    }

    public static boolean putSharedPreference(SharedPreferences prefs, String key, Object value, String tag) {
        // The comparison uses equals, so the type counts: a stored Integer 5 against the String
        // "5" is not equal, and the value is written again as a String. A null value with nothing
        // stored also goes on to the remove branch.
        Object old = prefs.getAll().get(key);
        if (old != null && old.equals(value)) {
            CLog.v(tag, "put k=" + key + " unchanged");
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, a Double included, is stored as its toString text, which the
            // getPreferenceAs* readers parse back.
            editor.putString(key, value.toString());
        }
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // true result does not mean the file has been written.
        editor.apply();
        CLog.v(tag, "put k=" + key);
        return true;
    }

    public static void deleteSharedPreference(SharedPreferences prefs, String key, String tag) {
        if (prefs.contains(key)) {
            prefs.edit().remove(key).apply();
            CLog.v(tag, "deleted k=" + key);
        }
    }

    /**
     * The stored value as text: a typed value is converted, a missing one gives defaultText.
     */
    private static String text(SharedPreferences prefs, String key, String defaultText) {
        Object value = prefs.getAll().get(key);
        // Trimming lets a server string such as " 30 " parse as a number.
        return value == null ? defaultText : value.toString().trim();
    }

    public static boolean getBooleanPreference(SharedPreferences prefs, String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // A string such as " TRUE " or "1" reads true; any other text is logged and falls through
        // to the default.
        if (value instanceof String) {
            String s = ((String) value).trim();
            if (s.equalsIgnoreCase("true") || s.equals("1")) {
                return true;
            }
            if (s.equalsIgnoreCase("false") || s.equals("0")) {
                return false;
            }
            CLog.w(TAG, "not a boolean: " + key + "=" + s);
        } else if (value instanceof Number) {
            // A stored number is true when its int part is non-zero, so a Float 0.5 reads false.
            return ((Number) value).intValue() != 0;
        }
        return defaultValue;
    }

    public static int getPreferenceAsInteger(SharedPreferences prefs, int defaultValue, String key, String defaultText) {
        String s = text(prefs, key, defaultText);
        try {
            // Parsing as a double and truncating turns "2.9" into 2 and "1e3" into 1000. If
            // nothing is stored and defaultText is null, parseDouble throws, and the catch returns
            // the default.
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            CLog.w(TAG, "not an integer: " + key + "=" + s);
            return defaultValue;
        }
    }

    /**
     * As getPreferenceAsInteger; a value of zero or less gives the default.
     */
    public static int getPreferenceAsPositiveInteger(SharedPreferences prefs, int defaultValue, String key, String defaultText) {
        int value = getPreferenceAsInteger(prefs, defaultValue, key, defaultText);
        // A stored 0 or -3 gives defaultValue, as does a value that cannot be read.
        return value > 0 ? value : defaultValue;
    }

    public static long getPreferenceAsLong(SharedPreferences prefs, long defaultValue, String key, String defaultText) {
        String s = text(prefs, key, defaultText);
        try {
            // Long.parseLong comes first so that large whole values keep all their digits. Only
            // text such as "12.7" or "1e3" falls back to the double path, giving 12 and 1000.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (RuntimeException e2) {
                CLog.w(TAG, "not a long: " + key + "=" + s);
                return defaultValue;
            }
        }
    }

    public static float getPreferenceAsFloat(SharedPreferences prefs, float defaultValue, String key, String defaultText) {
        String s = text(prefs, key, defaultText);
        try {
            return Float.parseFloat(s);
        } catch (RuntimeException e) {
            CLog.w(TAG, "not a float: " + key + "=" + s);
            return defaultValue;
        }
    }

    /**
     * A comma-separated list of integers ("29,30"); entries that are not integers are skipped.
     */
    public static List<Integer> getCsvPreferenceAsListOfIntegers(SharedPreferences prefs, String key, String defaultCsv) {
        String csv = text(prefs, key, defaultCsv);
        List<Integer> result = new ArrayList<>();
        // text() hands back the default itself when nothing is stored, so a null defaultCsv gives
        // an empty list.
        if (csv == null) {
            return result;
        }
        // For "29, x,,30" the empty entry is skipped, x is logged, and the result is [29, 30].
        for (String part : csv.split(",")) {
            String s = part.trim();
            if (s.isEmpty()) {
                continue;
            }
            try {
                result.add(Integer.parseInt(s));
            } catch (NumberFormatException e) {
                CLog.w(TAG, "skipping " + s + " in " + key);
            }
        }
        return result;
    }
}
