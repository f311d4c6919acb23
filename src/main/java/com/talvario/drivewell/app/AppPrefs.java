package com.talvario.drivewell.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own shared preferences, and a second store for values that are kept when the app
 * preferences are cleared (retained). The first call with a context fixes the application
 * context for the calls without one.
 */
public final class AppPrefs {

    static final String PREFS_NAME = "dw_app_prefs";
    static final String RETAINED_PREFS_NAME = "dw_app_retained_prefs";

    private static volatile Context appContext;

    private AppPrefs() {
    }

    public static SharedPreferences get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = app;
        return app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences get() {
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getRetainedSp() {
        return context().getSharedPreferences(RETAINED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Context context() {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("AppPrefs used before it was initialised with a context");
        }
        return context;
    }
}
