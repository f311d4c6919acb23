package com.talvario.sdk;

/**
 * Takes the scan records of one kind of device (tags or SVR devices) from the BLE scans.
 */
public interface BtScanRecordHandler {

    void onScanRecord(BtScanRecord record);
}
