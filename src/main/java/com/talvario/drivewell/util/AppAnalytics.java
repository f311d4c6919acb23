/*
 * Sends Google Analytics screen, timing and event hits through a Tracker built in the constructor,
 * and can show a debug toast for each one. The event helpers turn resource ids into strings and
 * pass the values to sendAnalyticsResolved in a fixed argument order. sendAnalyticsResolved puts
 * them under "&ec", "&ea", "&el" and "&ev". The mEnableToast flag only controls the toasts; hits
 * are sent whether or not it is set.
 */
package com.talvario.drivewell.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.talvario.drivewell.R;
import com.talvario.sdk.CLog;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.internal.gtm.zzbx;

import java.util.ArrayList;

import t2.c_2;
import t2.d_2;
import t2.e_2;

public class AppAnalytics {

    public static final String TAG = "AppAnalytics";

    protected Context mContext;

    protected Tracker mTracker;
    /**
     * Checked in toast() and again in logScreenAppearance; it has no effect on what is sent.
     */
    private boolean mEnableToast;

    public AppAnalytics(Context context) {
        this(context, false);
    }

    public AppAnalytics(Context context, boolean enableToast) {
        mContext = context;
        mTracker = createTracker(context);
        mEnableToast = enableToast;
    }

    /**
     * Builds the tracker from the application context and the gta_key string resource. The tracker
     * is created inside a block synchronized on the analytics object.
     */
    public Tracker createTracker(Context context) {
        context = context.getApplicationContext();
        ArrayList arrayList = c_2.j;
        c_2 analytics = zzbx.zzg(context).zzc();
        analytics.i = false;
        Log.i(TAG, "Logging Release Analytics");
        String string = context.getString(R.string.gta_key);
        synchronized (analytics) {
            Tracker tracker = new Tracker((zzbx) analytics.e, string, null);
            tracker.zzW();
            return tracker;
        }
    }

    public final String getString(int id) {
        return mContext.getString(id);
    }

    public boolean isEnableToast() {
        return mEnableToast;
    }

    public void logActionAnalytics(String action, String label) {
        logActionAnalytics(action, label, 0);
    }

    public void logActionAnalytics(String action, String label, int value) {
        // The arguments move one slot to the left: the action becomes the event category, the
        // label becomes the event action, and the ui_analytics_action string becomes the event
        // label.
        sendAnalyticsResolved(action, label, getString(R.string.ui_analytics_action), value);
    }

    public void logButtonPressAnalytics(int actionId, int labelId) {
        // Resolves both ids to strings, then sends a value of 0.
        logButtonPressAnalytics(getString(actionId), getString(labelId), 0);
    }

    public void logButtonPressAnalytics(String action, String label) {
        logButtonPressAnalytics(action, label, 0);
    }

    public void logButtonPressAnalytics(String action, String label, int value) {
        // Same argument shift as logActionAnalytics, but the ui_analytics_button string is the
        // event label.
        sendAnalyticsResolved(action, label, getString(R.string.ui_analytics_button), value);
    }

    public void logResultAnalytics(int errorId, int labelId) {
        // The errorId string is used as the action, with a value of 0.
        logResultAnalytics(getString(errorId), getString(labelId));
    }

    public void logResultAnalytics(String action, String label) {
        logResultAnalytics(action, label, 0);
    }

    public void logResultAnalytics(String action, String label, int value) {
        // Same argument shift again, with the ui_analytics_result string as the event label.
        sendAnalyticsResolved(action, label, getString(R.string.ui_analytics_result), value);
    }

    public void logScreenAppearance(String screen) {
        // Does nothing when no tracker exists. The setScreenName call stays on the tracker for
        // later hits.
        if (mTracker != null) {
            mTracker.setScreenName(screen);
            e_2 builder = new d_2(2);
            mTracker.send(builder.a());
            if (mEnableToast) {
                toast("Screen " + screen + " appeared", Toast.LENGTH_SHORT);
            }
        }
    }

    public AppAnalytics setEnableToast(boolean enableToast) {
        this.mEnableToast = enableToast;
        return this;
    }

    public void logScreenDisappeared(String screen, long duration) {
        // Unlike logScreenAppearance this method does not check for a null tracker. The duration
        // is sent as a decimal string under "&utt", for example 1500 becomes "1500".
        Tracker tracker = mTracker;
        e_2 builder = new d_2(3);
        builder.e("&utc", screen);
        builder.e("&utt", Long.toString(duration));
        builder.e("&utl", getString(R.string.ui_analytics_general_label));
        tracker.send(builder.a());
        // The call runs every time, but toast() shows nothing unless toasts are enabled.
        toast("Screen " + screen + " disappeared, timing = " + duration, Toast.LENGTH_SHORT);
    }

    public void sendAnalytics(int categoryId, int actionId, String label, int value) {
        // Both ids are resolved against mContext before sending, so each must be a valid string
        // resource.
        final String category = getString(categoryId);
        final String action = getString(actionId);
        sendAnalyticsResolved(category, action, label, value);
    }

    /**
     * Every event hit from this class goes through here. It needs a non-null tracker, and value
     * goes out as a decimal string.
     */
    public void sendAnalyticsResolved(String category, String action, String label, int value) {
                final Tracker tracker = mTracker;
                e_2 builder = new d_2(0);
                builder.e("&ec", category);
                builder.e("&ea", action);
                builder.e("&el", label);
                builder.e("&ev", Long.toString(value));
                tracker.send(builder.a());
                toast(label + " of " + action + " on " + category + ", value = " + value, Toast.LENGTH_SHORT);
    }

    public void toast(String s, int length) {
        CLog.v(TAG, "toast: " + s);
        // With no context the call is logged and skipped, so a missing context never throws here.
        if (mContext == null) {
            CLog.w(TAG, "toast: no context");
            return;
        }
        Context applicationContext = mContext.getApplicationContext();
        if (applicationContext != null) {
            if (mEnableToast) {
                Toast toast = Toast.makeText(applicationContext, s, length);
                View view = toast.getView();
                if (view != null) {
                    Drawable background = view.getBackground();
                    // Tints the toast background purple, but only when the toast gives back a
                    // view; the toast still shows without the tint.
                    background.setColorFilter(Color.rgb(128, 0, 128), PorterDuff.Mode.SRC_IN);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
