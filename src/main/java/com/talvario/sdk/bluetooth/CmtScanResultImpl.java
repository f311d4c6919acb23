/*
 * Wraps one Android ScanResult. Each getDevice call builds a new device wrapper.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

/**
 * Adapts an Android ScanResult to CmtScanResult.
 */
public class CmtScanResultImpl implements CmtScanResult {

    private final ScanResult result;

    public CmtScanResultImpl(ScanResult result) {
        this.result = result;
    }

    @Override
    public CmtBluetoothDevice getDevice() {
        return new CmtBluetoothDeviceImpl(result.getDevice());
    }

    @Override
    public int getRssi() {
        return result.getRssi();
    }

    /** Null when the result carries no record. */
    @Override
    public CmtScanRecord getScanRecord() {
        ScanRecord record = result.getScanRecord();
        // CmtScanRecord has a single method, so a method reference serves as the record; the
        // Android record's bytes are read on each getBytes call.
        return record == null ? null : record::getBytes;
    }
}
