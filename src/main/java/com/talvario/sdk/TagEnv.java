package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;

/**
 * What the tag and SVR code needs from the device: the Bluetooth manager and adapter (Android's
 * and the SDK's wrapper), the permission check, and the tag controller and SVR handler that scan
 * results go to.
 */
public interface TagEnv {

    BluetoothManager getBluetoothManager();

    BluetoothAdapter getBluetoothAdapter();

    CmtBluetoothAdapter getCmtBluetoothAdapter();

    boolean hasBluetoothPermissions();

    TagController getTagController();

    SvrTagHandler getSvrTagHandler();
}
