/*
 * Forwards every CmtBluetoothGatt call to one Android BluetoothGatt. The boolean results are
 * Android's: true means the request was accepted, and its outcome arrives later through the
 * connection's callback.
 */
package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * Adapts an Android BluetoothGatt to CmtBluetoothGatt by delegating each call. The caller holds
 * the Bluetooth connect permission.
 */
@SuppressLint("MissingPermission")
public class CmtBluetoothGattImpl implements CmtBluetoothGatt {

    private final BluetoothGatt gatt;

    public CmtBluetoothGattImpl(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void close() {
        // Releases the Android client behind this wrapper, so the wrapper is not to be used
        // afterwards; disconnect alone leaves the client in place.
        gatt.close();
    }

    @Override
    public void disconnect() {
        gatt.disconnect();
    }

    @Override
    public boolean discoverServices() {
        return gatt.discoverServices();
    }

    @Override
    public CmtBluetoothDevice getDevice() {
        // Each call builds a new device wrapper, so two results of getDevice are different objects
        // for the same device.
        return new CmtBluetoothDeviceImpl(gatt.getDevice());
    }

    @Override
    public BluetoothGattService getService(UUID uuid) {
        return gatt.getService(uuid);
    }

    @Override
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt.readCharacteristic(characteristic);
    }

    @Override
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt.writeCharacteristic(characteristic);
    }

    @Override
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return gatt.setCharacteristicNotification(characteristic, enable);
    }
}
