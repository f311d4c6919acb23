/*
 * Bridges CmtScanCallback to Android's ScanCallback. startScan makes one Android callback per
 * CmtScanCallback and records it in callbacks; stopScan looks it up there to stop that same
 * Android scan. The PendingIntent overloads pass straight through and keep no state.
 */
package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapts an Android BluetoothLeScanner to CmtBluetoothLeScanner. Each CmtScanCallback gets one
 * Android callback, kept until its scan is stopped. The caller holds the scan permission.
 */
@SuppressLint("MissingPermission")
public class CmtBluetoothLeScannerImpl implements CmtBluetoothLeScanner {

    private final BluetoothLeScanner scanner;
    /**
     * An entry lives from startScan until stopScan removes it. The concurrent map lets start and
     * stop be called from different threads.
     */
    private final Map<CmtScanCallback, ScanCallback> callbacks = new ConcurrentHashMap<>();

    public CmtBluetoothLeScannerImpl(BluetoothLeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public int startScan(List<ScanFilter> filters, ScanSettings settings, PendingIntent callbackIntent) {
        // Returns Android's status code, 0 when the scan started.
        return scanner.startScan(filters, settings, callbackIntent);
    }

    @Override
    public void stopScan(PendingIntent callbackIntent) {
        scanner.stopScan(callbackIntent);
    }

    @Override
    public void startScan(List<ScanFilter> filters, ScanSettings settings, CmtScanCallback callback) {
        // A null callback, or one whose scan is already running, starts nothing. A repeated start
        // therefore cannot leave a second Android scan that stopScan could not reach.
        if (callback == null || callbacks.containsKey(callback)) {
            return;
        }
        ScanCallback wrapper = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                callback.onScanResult(callbackType, new CmtScanResultImpl(result));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                // Batched results are passed on one at a time as CALLBACK_TYPE_ALL_MATCHES, so
                // callers only need onScanResult.
                for (ScanResult result : results) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new CmtScanResultImpl(result));
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        };
        callbacks.put(callback, wrapper);
        scanner.startScan(filters, settings, wrapper);
    }

    @Override
    public void stopScan(CmtScanCallback callback) {
        // Removing the entry lets the same callback start a new scan later; a null or unknown
        // callback does nothing.
        ScanCallback wrapper = callback == null ? null : callbacks.remove(callback);
        if (wrapper != null) {
            scanner.stopScan(wrapper);
        }
    }
}
