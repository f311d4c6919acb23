/*
 * Wraps an Android BluetoothAdapter. getRemoteDevice builds a new device wrapper on each call,
 * while the scanner wrapper is reused for as long as Android keeps returning the same scanner.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

/**
 * Adapts an Android BluetoothAdapter to CmtBluetoothAdapter by delegating each call.
 */
public class CmtBluetoothAdapterImpl implements CmtBluetoothAdapter {

    private final BluetoothAdapter adapter;

    private BluetoothLeScanner cachedScanner;
    private CmtBluetoothLeScanner cachedWrapper;

    public CmtBluetoothAdapterImpl(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isEnabled() {
        return adapter.isEnabled();
    }

    /** Null while Bluetooth is off. */
    @Override
    public CmtBluetoothLeScanner getBluetoothLeScanner() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return null;
        }
        // Reusing the wrapper keeps the callback map of CmtBluetoothLeScannerImpl alive between
        // calls, so stopScan finds the scan that startScan began. A different Android scanner gets
        // a new wrapper with an empty map.
        if (scanner != cachedScanner || cachedWrapper == null) {
            cachedScanner = scanner;
            cachedWrapper = new CmtBluetoothLeScannerImpl(scanner);
        }
        return cachedWrapper;
    }

    @Override
    public CmtBluetoothDevice getRemoteDevice(String address) {
        return new CmtBluetoothDeviceImpl(adapter.getRemoteDevice(address));
    }
}
