/*
 * Derives, from an aggregate event that combines a car connection event, a UI mode event and a
 * Bluetooth event, whether a car counts as connected and which signal caused it. Both methods test
 * the same three conditions, so they always agree.
 */
package com.talvario.mobilesdk.drivedetector.internal.event;

import com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth.BluetoothConnectionStateKt;
import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionTypeKt;
import com.talvario.mobilesdk.drivedetector.internal.monitors.uimode.UiMode;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChangeReason;

public final class AggregateCarConnectionEventExtKt {
    public static final StateChangeReason getReason(AggregateCarConnectionEvent aggregateCarConnectionEvent) {
        // Checks the signals in a fixed priority order: car connection first, then UI mode Car,
        // then a Bluetooth connection. For example, UI mode Car together with a connected
        // Bluetooth device yields UiModeCar. Returns null when none of the three holds, so callers
        // must handle a missing reason.
        return CarConnectionTypeKt.isConnected(aggregateCarConnectionEvent.getCarConnectionEvent().getConnectionType()) ? StateChangeReason.CarConnection : aggregateCarConnectionEvent.getUiModeEvent().getUiMode() == UiMode.Car ? StateChangeReason.UiModeCar : BluetoothConnectionStateKt.isConnected(aggregateCarConnectionEvent.getBluetoothEvent().getState()) ? StateChangeReason.BluetoothConnect : null;
    }

    public static final boolean isConnected(AggregateCarConnectionEvent aggregateCarConnectionEvent) {
        // True exactly when getReason would return a non-null reason.
        return CarConnectionTypeKt.isConnected(aggregateCarConnectionEvent.getCarConnectionEvent().getConnectionType()) || aggregateCarConnectionEvent.getUiModeEvent().getUiMode() == UiMode.Car || BluetoothConnectionStateKt.isConnected(aggregateCarConnectionEvent.getBluetoothEvent().getState());
    }
}
