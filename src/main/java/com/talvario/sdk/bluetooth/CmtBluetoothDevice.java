package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothClass;
import android.content.Context;

/**
 * A Bluetooth device as the SDK uses it; the implementation wraps android.bluetooth.BluetoothDevice.
 */
public interface CmtBluetoothDevice {

    CmtBluetoothGatt connectGatt(Context context, boolean autoConnect, CmtBluetoothGattCallback callback);

    String getAddress();

    BluetoothClass getBluetoothClass();

    String getName();

    int getType();
}
