package com.talvario.sdk.bluetooth;

import android.bluetooth.le.ScanSettings;

/**
 * The Bluetooth adapter as the SDK uses it: whether it is on, its LE scanner and the devices it
 * can connect to.
 */
public interface CmtBluetoothAdapter {

    boolean isEnabled();

    CmtBluetoothLeScanner getBluetoothLeScanner();

    CmtBluetoothDevice getRemoteDevice(String address);

    /**
     * Unfiltered scan with default settings, results to the callback (the BT4 scan loop); false
     * when there is no scanner.
     */
    default boolean startLeScan(CmtScanCallback callback) {
        CmtBluetoothLeScanner scanner = getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        scanner.startScan(null, new ScanSettings.Builder().build(), callback);
        return true;
    }

    default void stopLeScan(CmtScanCallback callback) {
        CmtBluetoothLeScanner scanner = getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(callback);
        }
    }
}
