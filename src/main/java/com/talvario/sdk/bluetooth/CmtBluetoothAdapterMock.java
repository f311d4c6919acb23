package com.talvario.sdk.bluetooth;

import android.content.Context;

/**
 * Adapter of the Bluetooth shim: always on; its scanner and devices talk to the shim's ports.
 */
public class CmtBluetoothAdapterMock implements CmtBluetoothAdapter {

    private final Context context;

    public CmtBluetoothAdapterMock(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public CmtBluetoothLeScanner getBluetoothLeScanner() {
        return new CmtBluetoothLeScannerMock(context);
    }

    @Override
    public CmtBluetoothDevice getRemoteDevice(String address) {
        return new CmtBluetoothDeviceMock(address);
    }
}
