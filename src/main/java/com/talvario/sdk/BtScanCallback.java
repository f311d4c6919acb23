package com.talvario.sdk;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.bluetooth.CmtScanCallback;
import com.talvario.sdk.bluetooth.CmtScanResult;

/**
 * Scan callback of one scan type: hands each result to the tag controller or the SVR handler, and
 * keeps the last scan failure, after which the registrar may register again once the minimum
 * restart interval has passed.
 */
public class BtScanCallback extends CmtScanCallback {
    private static final String TAG = "BtScanCallback";
    private final BtScanType scanType;
    private final BtScanRecordHandler handler;
    private final InternalConfiguration internalConfiguration;
    /** Elapsed-realtime ms of the last scan failure, 0 when none is pending. */
    private long scanFailedAtMs = 0L;

    public BtScanCallback(BtScanType scanType, BtScanRecordHandler handler, InternalConfiguration internalConfiguration) {
        this.scanType = scanType;
        this.handler = handler;
        this.internalConfiguration = internalConfiguration;
    }

    public BtScanType getScanType() {
        return scanType;
    }

    /** Results without a device or scan record are dropped. */
    @Override
    public void onScanResult(int callbackType, CmtScanResult result) {
        if (result == null || result.getDevice() == null || result.getScanRecord() == null) {
            CLog.w(TAG, scanType + " incomplete scan result");
            return;
        }
        handler.onScanRecord(new BtScanRecord(result.getDevice().getAddress(), result.getScanRecord().getBytes(),
                result.getRssi(), BtScanVersion.BT5));
    }

    @Override
    public void onScanFailed(int errorCode) {
        CLog.w(TAG, scanType + " scan failed, code=" + errorCode);
        synchronized (this) {
            scanFailedAtMs = Math.max(1L, Clock.elapsedRealtime());
        }
    }

    public synchronized boolean hasScanFailed() {
        return scanFailedAtMs > 0;
    }

    public synchronized boolean canReregister() {
        return Clock.elapsedRealtime() - scanFailedAtMs >= internalConfiguration.getBtScanMinRestartIntervalMs();
    }

    public synchronized void clearScanFailure() {
        scanFailedAtMs = 0L;
    }
}
