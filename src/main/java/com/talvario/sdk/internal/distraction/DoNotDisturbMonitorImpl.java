/*
 * Records Do Not Disturb state as tuples, writing one only when the state differs from the last
 * one written. poll reads the NotificationManager's current interruption filter through
 * isDndActive and compares the result with the cached lastTuple. On the first poll, or when the
 * state has changed, it caches and records a new DoNotDisturbTuple. reset drops the cache so that
 * the next poll writes again.
 */
package com.talvario.sdk.internal.distraction;

import android.app.NotificationManager;

import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.tuple.DoNotDisturbTuple;

import app.sensor.SensorHelpers;

public final class DoNotDisturbMonitorImpl implements DoNotDisturbMonitor {
    private final TupleWriter tupleWriter;
    private final NotificationManager notificationManager;
    private DoNotDisturbTuple lastTuple;

    public DoNotDisturbMonitorImpl(TupleWriter tupleWriter, NotificationManager notificationManager) {
        SensorHelpers.checkParameterNotNull(tupleWriter, "tupleWriter");
        SensorHelpers.checkParameterNotNull(notificationManager, "notificationManager");
        this.tupleWriter = tupleWriter;
        this.notificationManager = notificationManager;
    }

    private boolean isDndActive() {
        int interruptionFilter = this.notificationManager.getCurrentInterruptionFilter();
        // Filter values 2, 3 and 4 count as active, and any other value, such as 1 or 0, reads as
        // inactive.
        return (interruptionFilter == 2 || interruptionFilter == 3 || interruptionFilter == 4);
    }

    @Override
    public void poll() {
        boolean dndEnabled = isDndActive();
        DoNotDisturbTuple lastTuple = this.lastTuple;
        if (lastTuple == null || dndEnabled != lastTuple.isEnabled()) {
            DoNotDisturbTuple tuple = new DoNotDisturbTuple(dndEnabled);
            this.lastTuple = tuple;
            this.tupleWriter.record(tuple);
        }
    }

    @Override
    public void reset() {
        this.lastTuple = null;
    }
}
