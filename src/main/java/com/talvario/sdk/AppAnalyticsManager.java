package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.AppAnalyticsEvent;
import com.talvario.sdk.types.AppAnalyticsException;
import com.talvario.sdk.types.AppAnalyticsScreen;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records the app's usage events (screens shown and left, taps, custom events) as "app_events"
 * tuples in the trip data. Events carry the number of the UI session they belong to; a new
 * session starts each time the app comes to the foreground (CmtActivityLifecycleCallbacks).
 */
public class AppAnalyticsManager {

    private static final String TAG = "AppAnalyticsManager";

    private final AtomicInteger uiSessionId = new AtomicInteger(0);

    public AppAnalyticsManager() {
    }

    public AppAnalyticsManager(Context context) {
    }

    public void logScreenDidAppear(AppAnalyticsScreen screen) {
        record(screen, "screen_appear", null, null, null);
    }

    public void logScreenDidDisappear(AppAnalyticsScreen screen) {
        record(screen, "screen_disappear", null, null, null);
    }

    public void logTap(AppAnalyticsScreen screen, String label, Integer value) {
        record(screen, "button_tap", label, value, null);
    }

    public void logCustomEvent(AppAnalyticsScreen screen, String action, String label, Integer value) {
        record(screen, action, label, value, null);
    }

    /** Marks the start of a trip; driveId is the trip's id without dashes. */
    public void onTripStart(String driveId) {
        record(null, "trip_start", null, null, driveId);
    }

    public void onTripStop(String driveId) {
        record(null, "trip_stop", null, null, driveId);
    }

    /** A new UI session begins: the app came to the foreground. */
    void onUiSessionStarted() {
        int id = uiSessionId.incrementAndGet();
        CLog.v(TAG, "ui session " + id);
    }

    private void record(AppAnalyticsScreen screen, String action, String label, Integer value, String identifier) {
        AppAnalyticsEvent event;
        try {
            event = new AppAnalyticsEvent(screen, action, label, value, identifier, uiSessionId.get(), Clock.now());
        } catch (AppAnalyticsException e) {
            CLog.w(TAG, "event not recorded: " + e.getMessage());
            return;
        }
        SdkComponentImpl.getInstance().getTupleWriter().record(event);
    }
}
