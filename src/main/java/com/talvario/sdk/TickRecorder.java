/*
 * Counts sensor callbacks in a volatile counter while a trip runs and compares it with a snapshot
 * at each heartbeat. Callers must call onTripStart before heartbeats and onTripStop at the end,
 * and heartbeats do nothing while no listener is registered.
 */
package com.talvario.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.talvario.sdk.tuple.DeviceEvent;

/**
 * Watches one motion sensor (Sensor.TYPE_ACCELEROMETER = 1, Sensor.TYPE_GYROSCOPE = 4) during a
 * trip: each drive heartbeat checks that samples arrived since the last one, and the first
 * heartbeat without samples (or a missing sensor) records ACCEL_FAILURE / GYRO_FAILURE once per
 * trip.
 */
public class TickRecorder implements SensorEventListener {
    private static final String TAG = "TickRecorder";

    private final Context context;
    private final int sensorType;
    private final DeviceEventsManager eventsManager;
    /**
     * Volatile so that onHeartbeat reads the latest count written by onSensorChanged.
     */
    private volatile long samples = 0;
    /**
     * Count seen at the previous heartbeat; equal counts mean no samples arrived in between.
     */
    private long samplesAtLastHeartbeat = 0;
    private boolean recording = false;
    /**
     * Latch that keeps each trip to one failure event, whichever check trips it first.
     */
    private boolean failureRecorded = false;

    public TickRecorder(Context context, int sensorType, DeviceEventsManager eventsManager) {
        this.context = context;
        this.sensorType = sensorType;
        this.eventsManager = eventsManager;
    }

    private SensorManager sensorManager() {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void onTripStart() {
        // Resetting both counts makes the first heartbeat of a trip fail if no sample has come
        // since the start.
        samples = 0;
        samplesAtLastHeartbeat = 0;
        failureRecorded = false;
        SensorManager sm = sensorManager();
        Sensor sensor = sm == null ? null : sm.getDefaultSensor(sensorType);
        if (sensor == null) {
            CLog.w(TAG, "onTripStart: no sensor of type " + sensorType);
            recordFailure();
            return;
        }
        // registerListener returns false when it cannot register, so recording stays false and
        // later heartbeats are skipped.
        recording = sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (!recording) {
            recordFailure();
        }
    }

    public void onTripStop() {
        // Only a successful registration is undone, so a stop after a failed start is harmless.
        if (recording) {
            SensorManager sm = sensorManager();
            if (sm != null) {
                sm.unregisterListener(this);
            }
            recording = false;
        }
    }

    public void onHeartbeat() {
        if (!recording) {
            return;
        }
        // Read once so the comparison and the new snapshot use the same value; with snapshot 40, a
        // count of 40 records a failure and a count of 55 moves the snapshot to 55.
        long now = samples;
        if (now == samplesAtLastHeartbeat) {
            CLog.w(TAG, "onHeartbeat: no samples of sensor type " + sensorType);
            recordFailure();
        }
        samplesAtLastHeartbeat = now;
    }

    private void recordFailure() {
        if (failureRecorded) {
            return;
        }
        failureRecorded = true;
        // Other sensor types set the latch but record no event.
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            eventsManager.record(DeviceEvent.ACCEL_FAILURE);
        } else if (sensorType == Sensor.TYPE_GYROSCOPE) {
            eventsManager.record(DeviceEvent.GYRO_FAILURE);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        samples++;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
