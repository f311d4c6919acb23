package com.talvario.sdk;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.bluetooth.CmtScanCallback;
import com.talvario.sdk.bluetooth.CmtScanResult;

/**
 * Scan callback of one BT4 scan cycle: turns each result into a BtScanRecord and hands it on,
 * until released; results that arrive after release are dropped.
 */
public abstract class ScanCallbackWrapper extends CmtScanCallback {
    private volatile boolean released = false;

    @Override
    public void onScanResult(int callbackType, CmtScanResult result) {
        if (released || result == null || result.getDevice() == null || result.getScanRecord() == null) {
            return;
        }
        onScanRecord(new BtScanRecord(result.getDevice().getAddress(), result.getScanRecord().getBytes(), result.getRssi(), BtScanVersion.BT4));
    }

    protected abstract void onScanRecord(BtScanRecord record);

    public void release() {
        released = true;
    }
}
