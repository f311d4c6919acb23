package com.talvario.sdk.bluetooth;

/**
 * The Bluetooth adapter as the SDK uses it: whether it is on, its LE scanner and the devices it
 * can connect to.
 */
public interface CmtBluetoothAdapter {

    boolean isEnabled();

    CmtBluetoothLeScanner getBluetoothLeScanner();

    CmtBluetoothDevice getRemoteDevice(String address);
}
