/*
 * Posts the phone's location fixes to the app server while a trip is followed or a push request is
 * open. onTripStart and requestLocation register a local-broadcast receiver for fixes. onLocation
 * posts at most once per postIntervalMs and sends each post on a single background thread. The
 * receiver stays registered while a trip is tracked or a request is open. onTripStop and
 * endRequest each unregister it only when the other source is gone.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.talvario.sdk.tuple.StartStopTuple;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the phone's location to the app server while someone follows a trip: during a trip when
 * live tracking is enabled for its kind (tag or phone-only), at most once per automatic location
 * post delay period; and on a push request (request_location) every `frequency` seconds for
 * `duration` seconds, with a GPS burst to get fixes.
 */
public class LiveTracker {
    private static final String TAG = "LiveTracker";
    private static LiveTracker instance;

    private final CoreEnv env;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Kept as one Runnable instance so removeCallbacks can cancel the pending end when a new
     * request arrives.
     */
    private final Runnable endRequest = this::endRequest;
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra("location");
            if (location != null) {
                onLocation(location);
            }
        }
    };
    /**
     * Lets register and unregister be called repeatedly: the receiver is added at most once and
     * removed only if it was added.
     */
    private boolean receiverRegistered = false;
    private boolean tripTracking = false;
    private String driveId;
    private String mac;
    private long postIntervalMs;
    /**
     * Zero means no push request is open; onTripStop keeps the receiver registered while this is
     * set.
     */
    private long requestUntilMs = 0;
    /**
     * Zero means nothing has been posted yet, so the next fix is posted at once.
     */
    private long lastPostMs = 0;

    LiveTracker(CoreEnv env) {
        this.env = env;
    }

    public static synchronized LiveTracker get(CoreEnv env) {
        if (instance == null) {
            instance = new LiveTracker(env);
        }
        return instance;
    }

    public synchronized void onTripStart(StartStopTuple startStopTuple, String tagAddr) {
        InternalConfiguration config = env.getInternalConfiguration();
        // A null tagAddr marks a phone-only trip and selects that setting.
        boolean enabled = tagAddr != null ? config.isTagLiveTrackingEnabled() : config.isPhoneOnlyLiveTrackingEnabled();
        // Set even when tracking is off, so a later push request still posts with this trip's
        // drive id.
        driveId = startStopTuple.getDriveId();
        mac = tagAddr;
        if (!enabled || !config.areAutomaticLocationUpdatesEnabled()) {
            CLog.v(TAG, "onTripStart: live tracking off");
            return;
        }
        tripTracking = true;
        postIntervalMs = config.getAutomaticLocationPostDelayPeriod();
        lastPostMs = 0;
        register();
    }

    public synchronized void onTripStop() {
        tripTracking = false;
        driveId = null;
        if (requestUntilMs == 0) {
            unregister();
        }
    }

    /** frequency and duration are in seconds. */
    public synchronized void requestLocation(int frequency, int duration, String mac) {
        this.mac = mac;
        // For example, frequency 30 and duration 300 post at most every 30000 ms, and the request
        // ends 300000 ms from now.
        postIntervalMs = frequency * 1000L;
        requestUntilMs = Clock.elapsedRealtime() + duration * 1000L;
        lastPostMs = 0;
        register();
        CmtLocationManager.get(env).startBurst();
        // A new request replaces the pending end, so the latest duration is counted from now.
        handler.removeCallbacks(endRequest);
        handler.postDelayed(endRequest, duration * 1000L);
    }

    private synchronized void endRequest() {
        requestUntilMs = 0;
        if (!tripTracking) {
            unregister();
        } else {
            // The trip is still tracked, so posting returns from the request's interval to the
            // trip's configured interval.
            postIntervalMs = env.getInternalConfiguration().getAutomaticLocationPostDelayPeriod();
        }
    }

    private void register() {
        if (!receiverRegistered) {
            env.getLocalBroadcastManager().registerReceiver(locationReceiver, new IntentFilter(CmtLocationManager.ACTION_LOCATION_RECEIVED));
            receiverRegistered = true;
        }
    }

    private void unregister() {
        if (receiverRegistered) {
            env.getLocalBroadcastManager().unregisterReceiver(locationReceiver);
            receiverRegistered = false;
        }
    }

    synchronized void onLocation(Location location) {
        long now = Clock.elapsedRealtime();
        // For example, with a 30000 ms interval and the last post at 100000, a fix at 120000 is
        // skipped and one at 130000 is posted.
        if (lastPostMs != 0 && now - lastPostMs < postIntervalMs) {
            return;
        }
        lastPostMs = now;
        AppServerLiveLocationTask.LiveLocation live = new AppServerLiveLocationTask.LiveLocation(driveId, mac,
                location.getLatitude(), location.getLongitude(), location.getSpeed(), location.getTime());
        // The single executor runs posts one at a time in order; the LiveLocation built above
        // fixes driveId and mac at this moment.
        executor.execute(() -> {
            AppServerLiveLocationTask task = new AppServerLiveLocationTask(env.getContext(), live);
            CLog.v(TAG, "posted live location: " + task.makeRequest());
        });
    }
}
