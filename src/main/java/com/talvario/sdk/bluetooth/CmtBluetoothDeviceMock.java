package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.Serializable;

/**
 * A peripheral of the Bluetooth shim, known by its MAC address only. Serializable, as it travels
 * inside a CmtScanResultMock extra.
 */
public class CmtBluetoothDeviceMock implements CmtBluetoothDevice, Serializable {

    private final String address;

    public CmtBluetoothDeviceMock(String address) {
        this.address = address;
    }

    /** The shim's peripherals take no GATT connection here: null. */
    @Override
    public CmtBluetoothGatt connectGatt(Context context, boolean autoConnect, CmtBluetoothGattCallback callback) {
        return null;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /** The shim tells no device class. */
    @Override
    public BluetoothClass getBluetoothClass() {
        return null;
    }

    /** The shim tells no name. */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getType() {
        return BluetoothDevice.DEVICE_TYPE_LE;
    }

    @Override
    public String toString() {
        return "CmtBluetoothDeviceMock{" + address + '}';
    }
}
