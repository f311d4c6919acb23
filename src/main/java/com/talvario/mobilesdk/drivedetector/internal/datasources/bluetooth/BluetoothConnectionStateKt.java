/*
 * Maps raw connection-state integers to BluetoothConnectionState and reduces a state to a
 * connected flag. Only 2 becomes Connected and 0 becomes Disconnected. Every other value, say 1,
 * becomes Unknown, which counts as not connected.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth;

import kotlin.NoWhenBranchMatchedException;

public final class BluetoothConnectionStateKt {
    public static final boolean isConnected(BluetoothConnectionState bluetoothConnectionState) {
        switch (bluetoothConnectionState) {
            case Connected:
                return true;
            case Disconnected:
            case Unknown:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final BluetoothConnectionState toConnectionState(int i) {
        return i != 0 ? i != 2 ? BluetoothConnectionState.Unknown : BluetoothConnectionState.Connected : BluetoothConnectionState.Disconnected;
    }
}
