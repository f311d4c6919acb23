package com.talvario.sdk.bluetooth;

import java.io.Serializable;

/**
 * A scan result received from the Bluetooth shim; serializable, as the intent-based scan hands it
 * on as an extra.
 */
public class CmtScanResultMock implements CmtScanResult, Serializable {
    private final CmtScanRecord scanRecord;
    private final int rssi;
    private final CmtBluetoothDevice device;

    public CmtScanResultMock(CmtScanRecord scanRecord, int rssi, CmtBluetoothDevice device) {
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.device = device;
    }

    @Override
    public CmtBluetoothDevice getDevice() {
        return device;
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public CmtScanRecord getScanRecord() {
        return scanRecord;
    }
}
