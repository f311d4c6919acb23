package com.talvario.sdk.bluetooth;

import android.content.Context;

/**
 * Manager of the Bluetooth shim: hands out the shim's adapter.
 */
public class CmtBluetoothManagerMock implements CmtBluetoothManager {

    private final Context context;

    public CmtBluetoothManagerMock(Context context) {
        this.context = context;
    }

    @Override
    public CmtBluetoothAdapter getAdapter() {
        return new CmtBluetoothAdapterMock(context);
    }
}
