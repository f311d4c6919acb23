/*
 * A single detector object keeps its drive state (the enabled flag, its own inDrive flag, the noLo
 * flag, the in-vehicle streak and two elapsed-realtime timestamps) under its monitor, since every
 * public method is synchronized. Location fixes and activity updates feed that state and may call
 * notifyAutoStart while still holding the lock. The drive heartbeat reads the timestamps back to
 * decide a stop. setEnabled(false) clears the drive flag and streak directly, without sending a
 * stop broadcast.
 */
package com.talvario.sdk;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlyStopReason;
import com.talvario.sdk.internal.util.LocationEnv;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;

/**
 * The legacy phone-only drive detector. A drive starts when the trip start detector reports one
 * (notifyAutoStart), when activity recognition reports IN_VEHICLE C_MIN_IN_VEHICLE times in a
 * row, or when a GPS fix shows driving speed (below airplane speed). It stops, on a drive
 * heartbeat, when no GPS fix came for STOP_IF_NO_LOCATION_MS, when the speed stayed below
 * STOP_IF_SPEED_LESS_THAN for that long, or when the battery gets too low. Starts are dropped in
 * airplane mode, with a low battery and when the WiFi suppressor says the phone has not left its
 * WiFi. Starts and stops are sent as local START_STOP_CHANGE broadcasts to the service.
 */
public class PhoneOnlyDetector {
    private static final String TAG = "PhoneOnlyDetector";
    /** DetectedActivity.IN_VEHICLE */
    static final int ACTIVITY_IN_VEHICLE = 0;

    private final TripStore tripStore;
    private final BluetoothStateHandler bluetoothStateHandler;
    private final BatteryMonitorInterface batteryMonitor;
    private final ConnectionManager connectionManager;
    private final LocationEnv locationEnv;
    private final LocalBroadcastManager localBroadcastManager;
    private final PhoneOnlyDriveDetectorParameters parameters;
    private final PhoneOnlyWiFiSuppressor wiFiSuppressor;

    private boolean enabled = false;
    /**
     * Tracks only drives this detector started. notifyAutoStart also consults CmtService.isInDrive
     * for drives begun any other way.
     */
    private boolean inDrive = false;
    /**
     * Taken from the start call and kept until the next start. When true, the heartbeat skips both
     * location-based stops, and the flag is carried in the stop tuple.
     */
    private boolean noLo = false;
    /**
     * Counts consecutive IN_VEHICLE reports, so it is reset by any other activity type, by each
     * start and by disabling.
     */
    private int inVehicleCount = 0;
    /**
     * Both timestamps use Clock.elapsedRealtime. lastMovingMs is only ever set together with or
     * equal to lastFixMs, so it never exceeds it.
     */
    private long lastFixMs = 0;
    private long lastMovingMs = 0;

    public PhoneOnlyDetector(TripStore tripStore, BluetoothStateHandler bluetoothStateHandler,
                             BatteryMonitorInterface batteryMonitor, ConnectionManager connectionManager,
                             LocationEnv locationEnv, LocalBroadcastManager localBroadcastManager,
                             PhoneOnlyDriveDetectorParameters parameters, PhoneOnlyWiFiSuppressor wiFiSuppressor) {
        this.tripStore = tripStore;
        this.bluetoothStateHandler = bluetoothStateHandler;
        this.batteryMonitor = batteryMonitor;
        this.connectionManager = connectionManager;
        this.locationEnv = locationEnv;
        this.localBroadcastManager = localBroadcastManager;
        this.parameters = parameters;
        this.wiFiSuppressor = wiFiSuppressor;
    }

    /**
     * The log and trip-store record happen only on an actual change, but the reset below runs on
     * every call with false.
     */
    public synchronized void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            CLog.i(TAG, "setEnabled " + enabled);
            tripStore.record(TAG, enabled ? "ENABLED" : "DISABLED");
        }
        this.enabled = enabled;
        if (!enabled) {
            inVehicleCount = 0;
            inDrive = false;
            wiFiSuppressor.clear();
        }
    }

    public synchronized void notifyAutoStart(PhoneOnlyStartReason startReason, boolean isNoLo) {
        // This also drops starts while another drive is running elsewhere in the service, for
        // example one started manually.
        if (!enabled || inDrive || CmtService.isInDrive()) {
            CLog.v(TAG, "notifyAutoStart ignored: enabled=" + enabled + " inDrive=" + inDrive);
            return;
        }
        if (locationEnv.isAirplaneModeOn()) {
            tripStore.record(TAG, "START_SUPPRESSED_AIRPLANE " + startReason);
            return;
        }
        if (!batteryMonitor.isBatteryOkToRecordDrive(false)) {
            tripStore.record(TAG, "START_SUPPRESSED_BATTERY " + startReason);
            return;
        }
        // shouldSuppress is only consulted while WiFi is connected and the suppressor is enabled.
        if (wiFiSuppressor.isEnabled() && connectionManager.isWiFiConnected() && wiFiSuppressor.shouldSuppress()) {
            tripStore.record(TAG, "START_SUPPRESSED_WIFI " + startReason);
            return;
        }
        inDrive = true;
        noLo = isNoLo;
        // Both timestamps restart at the start time, so the heartbeat measures from the start and
        // not from a fix taken before it.
        lastFixMs = Clock.elapsedRealtime();
        lastMovingMs = lastFixMs;
        inVehicleCount = 0;
        wiFiSuppressor.startTrip();
        tripStore.record(TAG, "START " + startReason);
        send(StartStopTuple.getAutomaticStart(isNoLo, startReason));
    }

    /**
     * Reached only from onDriveHeartbeat, so the caller already holds the lock.
     */
    private void stop(PhoneOnlyStopReason stopReason) {
        inDrive = false;
        wiFiSuppressor.stopTrip();
        tripStore.record(TAG, "STOP " + stopReason);
        send(StartStopTuple.getAutomaticStop(false, noLo, stopReason));
    }

    private void send(StartStopTuple tuple) {
        Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", tuple);
        localBroadcastManager.sendBroadcast(intent);
    }

    public synchronized void onLocation(Location location) {
        if (!enabled) {
            return;
        }
        float speed = location.getSpeed();
        // Every fix's speed goes to the suppressor, in a drive or not, so it can judge whether the
        // phone left its WiFi.
        wiFiSuppressor.addSpeed(speed);
        long now = Clock.elapsedRealtime();
        lastFixMs = now;
        if (speed >= parameters.STOP_IF_SPEED_LESS_THAN) {
            lastMovingMs = now;
        }
        // The start window is CAR_DRIVING_SPEED inclusive up to AIRPLANE_SPEED_METERS_PER_SECOND
        // exclusive. The call re-enters the monitor this thread already holds.
        if (!inDrive && speed >= PhoneOnlyDriveDetectorParameters.CAR_DRIVING_SPEED
                && speed < PhoneOnlyDriveDetectorParameters.AIRPLANE_SPEED_METERS_PER_SECOND) {
            notifyAutoStart(PhoneOnlyStartReason.GPS_SPEED, false);
        }
    }

    public synchronized void onUserActivity(UserActivity userActivity) {
        if (!enabled || userActivity == null) {
            return;
        }
        // A null activity returns above without touching the count, while any non-vehicle type
        // breaks the streak.
        if (userActivity.type != ACTIVITY_IN_VEHICLE) {
            inVehicleCount = 0;
            return;
        }
        inVehicleCount++;
        // With C_MIN_IN_VEHICLE at 3, the sequence IN_VEHICLE, IN_VEHICLE, WALKING resets the
        // count to 0, and three more IN_VEHICLE reports are then needed.
        if (!inDrive && inVehicleCount >= parameters.C_MIN_IN_VEHICLE) {
            notifyAutoStart(PhoneOnlyStartReason.IN_VEHICLE_ACTIVITY, false);
        }
    }

    /** Only the detector's own drives are stopped here. */
    public synchronized void onDriveHeartbeat() {
        if (!enabled || !inDrive) {
            return;
        }
        // Drives started any way other than AUTOMATIC are left to run.
        if (CmtService.getStartMethod() != DriveStartStopMethod.AUTOMATIC) {
            return;
        }
        long now = Clock.elapsedRealtime();
        // One reason per heartbeat, checked in this order. Because lastMovingMs is never later
        // than lastFixMs, a gap in fixes also satisfies the not-moving test, and it is reported as
        // NO_LOCATION because that branch comes first.
        if (!batteryMonitor.isBatteryOkToRecordDrive(false)) {
            stop(PhoneOnlyStopReason.LOW_BATTERY);
        } else if (!noLo && now - lastFixMs > parameters.STOP_IF_NO_LOCATION_MS) {
            stop(PhoneOnlyStopReason.NO_LOCATION);
        } else if (!noLo && now - lastMovingMs > parameters.STOP_IF_NO_LOCATION_MS) {
            stop(PhoneOnlyStopReason.NOT_MOVING);
        }
    }
}
