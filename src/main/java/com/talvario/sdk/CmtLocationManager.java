/*
 * Keeps GPS updates running on the main looper for either a drive or a timed burst, with the one
 * listener registered at most once. All the synchronized methods share inDrive, searching,
 * lastBurstAtMs and updatesRequested. startBurst posts a delayed endBurst on the main handler,
 * onDriveStart cancels that end and takes over the same registration, and endBurst leaves updates
 * running if a drive has begun. onDriveStop and stop release the non-counted wake lock, and stop
 * also cancels any burst in progress.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;

import com.talvario.sdk.types.DriveStartStopMethod;

/**
 * The GPS side of the service. During a drive it keeps GPS updates running (with a wake lock the
 * service refreshes on each heartbeat); outside a drive a detector belief starts a short GPS
 * burst (gps burst duration, at most one per cool-off period), during which the service shows
 * ACTIVE_SEARCHING. Every fix is sent as a local ACTION_LOCATION_RECEIVED broadcast.
 */
public class CmtLocationManager {
    private static final String TAG = "CmtLocationManager";
    static final String ACTION_LOCATION_RECEIVED = "com.talvario.action.ACTION_LOCATION_RECEIVED";
    /**
     * Minimum time between fixes asked of the GPS provider; the minimum distance passed with it is
     * zero, so a fix can arrive every second even when standing still.
     */
    static final long DRIVE_UPDATE_INTERVAL_MS = 1000;
    private static CmtLocationManager instance;

    private final CoreEnv env;
    private final PowerManager.WakeLock driveWakeLock;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliverLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    /**
     * Kept in one field so that removeCallbacks matches the very Runnable that postDelayed queued;
     * a fresh this::endBurst at each call would be a different object and would not be removed.
     */
    private final Runnable endBurst = this::endBurst;
    /**
     * Posts to the main thread, so endBurst runs there, as do the listener callbacks registered
     * with the main looper.
     */
    private final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
    private boolean inDrive = false;
    private boolean searching = false;
    private long lastBurstAtMs = 0;
    /**
     * True while the listener is registered, which makes requestUpdates and removeUpdates
     * idempotent; a burst and a drive share this one registration.
     */
    private boolean updatesRequested = false;

    CmtLocationManager(CoreEnv env) {
        this.env = env;
        PowerManager pm = (PowerManager) env.getContext().getSystemService(Context.POWER_SERVICE);
        this.driveWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CmtLocationManager:DRIVE");
        // Not reference counted, so each acquire(ms) on a heartbeat renews the one hold with a new
        // timeout, and a single release ends it.
        this.driveWakeLock.setReferenceCounted(false);
    }

    public static synchronized CmtLocationManager get(CoreEnv env) {
        if (instance == null) {
            instance = new CmtLocationManager(env);
        }
        return instance;
    }

    public synchronized boolean isSearching() {
        return searching;
    }

    /** Ignored during a drive, while a burst runs and within the cool-off after the last one. */
    public synchronized void startBurst() {
        long now = Clock.elapsedRealtime();
        if (inDrive || searching) {
            return;
        }
        // Example: with a cool-off of 60000 ms and a burst at elapsedRealtime 100000, a call at
        // 150000 is ignored and one at 160000 starts. A zero lastBurstAtMs means no burst has run
        // yet.
        if (lastBurstAtMs != 0 && now - lastBurstAtMs < env.getInternalConfiguration().getGpsBurstCoolOffMs()) {
            CLog.v(TAG, "startBurst: cooling off");
            return;
        }
        lastBurstAtMs = now;
        searching = true;
        requestUpdates();
        // Removing before posting leaves exactly one pending end for this burst.
        handler.removeCallbacks(endBurst);
        handler.postDelayed(endBurst, env.getInternalConfiguration().getGpsBurstDurationMs());
    }

    private synchronized void endBurst() {
        searching = false;
        // If a drive has begun, its updates stay registered.
        if (!inDrive) {
            removeUpdates();
        }
    }

    public synchronized void onDriveStart(long wakeLockMs) {
        inDrive = true;
        // A drive ends any burst, and its pending end is cancelled so the burst timer cannot
        // remove the drive's updates.
        searching = false;
        handler.removeCallbacks(endBurst);
        // Timed acquire: the lock lapses on its own after wakeLockMs unless refreshDriveWakeLock
        // renews it first.
        driveWakeLock.acquire(wakeLockMs);
        requestUpdates();
    }

    public synchronized void refreshDriveWakeLock(long wakeLockMs) {
        // Outside a drive, after onDriveStop or stop, a refresh does nothing.
        if (inDrive) {
            driveWakeLock.acquire(wakeLockMs);
        }
    }

    public synchronized void onDriveStop(DriveStartStopMethod method) {
        CLog.v(TAG, "onDriveStop method=" + method);
        inDrive = false;
        removeUpdates();
        // The timed acquire may already have lapsed, so release is called only while the lock is
        // held.
        if (driveWakeLock.isHeld()) {
            driveWakeLock.release();
        }
    }

    public synchronized void stop() {
        inDrive = false;
        searching = false;
        handler.removeCallbacks(endBurst);
        removeUpdates();
        if (driveWakeLock.isHeld()) {
            driveWakeLock.release();
        }
    }

    private void requestUpdates() {
        if (updatesRequested) {
            return;
        }
        LocationManager lm = (LocationManager) env.getContext().getSystemService(Context.LOCATION_SERVICE);
        // With no location service, nothing is registered and updatesRequested stays false, so the
        // next call tries again.
        if (lm == null) {
            return;
        }
        try {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, DRIVE_UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper());
            updatesRequested = true;
        } catch (SecurityException | IllegalArgumentException e) {
            CLog.w(TAG, "requestUpdates failed: " + e);
        }
    }

    private void removeUpdates() {
        if (!updatesRequested) {
            return;
        }
        LocationManager lm = (LocationManager) env.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(listener);
        }
        // Cleared even when the service could not be fetched, so a later request registers afresh.
        updatesRequested = false;
    }

    void deliverLocation(Location location) {
        // Fixes from a burst and from a drive go out the same way, with the Location under the
        // "location" extra.
        Intent intent = new Intent(ACTION_LOCATION_RECEIVED);
        intent.putExtra("location", location);
        env.getLocalBroadcastManager().sendBroadcast(intent);
    }
}
