package com.talvario.sdk.bluetooth;

import android.app.PendingIntent;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import java.util.List;

/**
 * The BLE scanner as the SDK uses it: the real one wraps android.bluetooth.le.BluetoothLeScanner, the mock reads scan results from a reflector socket.
 */
public interface CmtBluetoothLeScanner {

    int startScan(List<ScanFilter> filters, ScanSettings settings, PendingIntent callbackIntent);

    void stopScan(PendingIntent callbackIntent);

    void startScan(List<ScanFilter> filters, ScanSettings settings, CmtScanCallback callback);

    void stopScan(CmtScanCallback callback);
}
