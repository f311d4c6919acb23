package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import com.talvario.sdk.internal.tuplewriter.TupleWriter;

/**
 * Follows whether the phone's Bluetooth is on and connected to a headset or A2DP device (a
 * vehicle's Bluetooth acting as a tag); looked at again on screen events, recording changes and
 * BT auto events, and logged when it changes.
 */
public class BluetoothTagMonitor {
    private static final String TAG = "BluetoothTagMonitor";
    private final CoreEnv coreEnv;
    private final BluetoothAdapter bluetoothAdapter;
    private final TupleWriter tupleWriter;
    private Boolean lastEnabled = null;
    private Boolean lastConnected = null;

    public BluetoothTagMonitor(CoreEnv coreEnv, BluetoothAdapter bluetoothAdapter, TupleWriter tupleWriter) {
        this.coreEnv = coreEnv;
        this.bluetoothAdapter = bluetoothAdapter;
        this.tupleWriter = tupleWriter;
    }

    public void onScreenEvent() {
        refresh();
    }

    public void onRecordingStateChanged() {
        refresh();
    }

    public synchronized void refresh() {
        boolean enabled;
        boolean connected;
        try {
            enabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
            connected = enabled && (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                    || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED);
        } catch (SecurityException e) {
            CLog.w(TAG, "refresh: no permission");
            return;
        }
        if (!Boolean.valueOf(enabled).equals(lastEnabled) || !Boolean.valueOf(connected).equals(lastConnected)) {
            CLog.i(TAG, "Bluetooth enabled=" + enabled + " audio connected=" + connected);
        }
        lastEnabled = enabled;
        lastConnected = connected;
    }
}
