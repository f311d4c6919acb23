/*
 * Filters Bluetooth profile connection changes down to vehicle devices and republishes them inside
 * the app. One shared instance, made by get, holds the CoreEnv and a MAC classifier built once
 * from the internal configuration. For each change it checks the BT-auto setting, then the device
 * class or MAC, and only then sends a BtAutoEvent through the local broadcast manager.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.talvario.sdk.internal.bluetooth.BluetoothDeviceUtils;
import com.talvario.sdk.internal.bluetooth.VehicleMacAddressClassifier;
import com.talvario.sdk.internal.bluetooth.VehicleMacAddressClassifierImpl;
import com.talvario.sdk.types.BtAutoEvent;

/**
 * Turns headset/A2DP connection changes of a vehicle's Bluetooth (known vehicle device class or
 * MAC prefix) into BT auto events: a local ACTION_BT_AUTO broadcast, while BT auto is enabled.
 */
public class BluetoothStateHandler {
    private static final String TAG = "BluetoothStateHandler";
    public static final String ACTION_BT_AUTO = "com.talvario.action.ACTION_BT_AUTO";
    private static BluetoothStateHandler instance;
    private final CoreEnv coreEnv;
    private final TagEnv tagEnv;
    private final VehicleMacAddressClassifier classifier;

    BluetoothStateHandler(CoreEnv coreEnv, TagEnv tagEnv) {
        this.coreEnv = coreEnv;
        this.tagEnv = tagEnv;
        this.classifier = new VehicleMacAddressClassifierImpl(coreEnv.getInternalConfiguration());
    }

    /**
     * Creates the instance on the first call; later calls ignore their arguments, so the first
     * CoreEnv and TagEnv stay in use.
     */
    public static synchronized BluetoothStateHandler get(CoreEnv coreEnv, TagEnv tagEnv) {
        if (instance == null) {
            instance = new BluetoothStateHandler(coreEnv, tagEnv);
        }
        return instance;
    }

    /**
     * @param state BluetoothProfile.STATE_CONNECTED or STATE_DISCONNECTED
     */
    @SuppressLint("MissingPermission")
    public void onConnectionStateChanged(int state, BluetoothDevice device) {
        // Read on every call rather than cached, so turning BT auto off applies from the next
        // change.
        if (!coreEnv.getInternalConfiguration().isBtAutoEnabled()) {
            CLog.v(TAG, "BT auto disabled");
            return;
        }
        String mac = device.getAddress();
        // Either check is enough: a device whose class says nothing still counts when the
        // classifier knows its MAC.
        boolean vehicle = BluetoothDeviceUtils.isKnownVehicleDeviceClass(device) || classifier.isKnownVehicleMacAddress(mac);
        if (!vehicle) {
            CLog.v(TAG, "not a vehicle device");
            return;
        }
        // Any state other than STATE_CONNECTED gives a disconnect event.
        BtAutoEvent event = new BtAutoEvent(state == BluetoothProfile.STATE_CONNECTED, mac);
        CLog.i(TAG, "send " + event);
        Intent intent = event.toIntent(ACTION_BT_AUTO);
        coreEnv.getLocalBroadcastManager().sendBroadcast(intent);
    }
}
