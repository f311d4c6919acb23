package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

/**
 * Adapts an Android BluetoothManager to CmtBluetoothManager.
 */
public class CmtBluetoothManagerImpl implements CmtBluetoothManager {

    private final BluetoothManager manager;

    public CmtBluetoothManagerImpl(BluetoothManager manager) {
        this.manager = manager;
    }

    /** Null when the device has no Bluetooth adapter. */
    @Override
    public CmtBluetoothAdapter getAdapter() {
        BluetoothAdapter adapter = manager.getAdapter();
        return adapter == null ? null : new CmtBluetoothAdapterImpl(adapter);
    }
}
