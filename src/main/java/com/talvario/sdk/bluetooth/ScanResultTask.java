/*
 * Runnable that hands one stored scan result to a mock scanner's callback adapter when run,
 * passing 1 along with the result.
 */
package com.talvario.sdk.bluetooth;

public final class ScanResultTask implements Runnable {
    public final CmtBluetoothLeScannerMock.ScanCallbackAdapter callback;
    public final CmtScanResult           scanResult;

    public ScanResultTask(CmtBluetoothLeScannerMock.ScanCallbackAdapter cb, CmtScanResult sr) {
        callback   = cb;
        scanResult = sr;
    }

    @Override
    public void run() {
        callback.deliverScanResult(1, scanResult);
    }
}
