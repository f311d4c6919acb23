package com.talvario.sdk.bluetooth;

/**
 * The results of a Bluetooth LE scan, as android.bluetooth.le.ScanCallback gives them but with
 * the SDK's CmtScanResult. Each does nothing unless overridden.
 */
public abstract class CmtScanCallback {

    public void onScanResult(int callbackType, CmtScanResult result) {
    }

    public void onScanFailed(int errorCode) {
    }
}
