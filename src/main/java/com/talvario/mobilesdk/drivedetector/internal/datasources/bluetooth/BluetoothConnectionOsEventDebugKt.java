/*
 * Builds a short debug label for a Bluetooth connection OS event, such as "Bluetooth(Connected,
 * A2dp, CarAudio)". Each of the three parts goes through its own mapper. A value a mapper doesn't
 * know falls back to its number or to "?", so the label still shows something for every field.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth;

import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothConnectionOsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothConnectionOsEventDebugKt {
    public static final String getDebug(BluetoothConnectionOsEvent bluetoothConnectionOsEvent) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Bluetooth(");
        stringBuilder.append(getDebugConnectionState(bluetoothConnectionOsEvent.getConnectionState()));
        stringBuilder.append(", ");
        stringBuilder.append(getDebugConnectionAction(bluetoothConnectionOsEvent.getConnectionAction()));
        stringBuilder.append(", ");
        stringBuilder.append(getDebugDeviceClass(bluetoothConnectionOsEvent.getDeviceClass()));
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    private static final String getDebugDeviceClass(int i) {
        // 1032 shows as HandsFree and 1056 as CarAudio, and any other class, e.g. 7936, prints as
        // "7936".
        return i != 1032 ? i != 1056 ? String.valueOf(i) : "CarAudio" : "HandsFree";
    }

    private static final String getDebugConnectionState(int i) {
        return i != 0 ? i != 2 ? String.valueOf(i) : "Connected" : "Disconnected";
    }

    private static final String getDebugConnectionAction(String str) {
        // Only the headset and A2DP profile connection-state actions are named, and any other
        // action string, null included, becomes "?".
        return Intrinsics.areEqual(str, "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED") ? "Headset" : Intrinsics.areEqual(str, "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED") ? "A2dp" : "?";
    }
}
