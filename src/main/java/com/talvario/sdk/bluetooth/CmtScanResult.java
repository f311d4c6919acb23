package com.talvario.sdk.bluetooth;

/**
 * One advertisement seen by a scan: the device, its signal strength and the advertised record.
 */
public interface CmtScanResult {

    CmtBluetoothDevice getDevice();

    int getRssi();

    CmtScanRecord getScanRecord();
}
