/*
 * Car-connection monitor used when the feature is disabled. It reads no events and exposes one
 * unchanging connection state.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection;

import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionType;
import com.talvario.mobilesdk.drivedetector.internal.event.CarConnectionEvent;
import com.talvario.mobilesdk.drivedetector.internal.monitors.FixedStateKt;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import kotlinx.coroutines.flow.StateFlow;

final class DisabledCarConnectionMonitor implements CarConnectionMonitor {
    /**
     * Built once per instance from an event with time ZERO and type Unknown. Nothing in this class
     * replaces it, so collectors see Unknown for the whole life of the monitor.
     */
    private final StateFlow connection = FixedStateKt.fixedState(new CarConnectionEvent(DdTime.Companion.getZERO(),
            CarConnectionType.Unknown));

    public DisabledCarConnectionMonitor() {
    }

    @Override
    public StateFlow getConnection() {
        return this.connection;
    }
}
