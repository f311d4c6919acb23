package com.talvario.sdk.bluetooth;

/**
 * The Bluetooth manager as the SDK uses it; it hands out the adapter.
 */
public interface CmtBluetoothManager {

    CmtBluetoothAdapter getAdapter();
}
