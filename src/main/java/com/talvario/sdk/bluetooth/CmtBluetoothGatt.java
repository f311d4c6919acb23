package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * A GATT connection to a tag as the SDK uses it; the implementation wraps
 * android.bluetooth.BluetoothGatt.
 */
public interface CmtBluetoothGatt {

    void close();

    void disconnect();

    boolean discoverServices();

    CmtBluetoothDevice getDevice();

    BluetoothGattService getService(UUID uuid);

    boolean readCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean writeCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable);
}
