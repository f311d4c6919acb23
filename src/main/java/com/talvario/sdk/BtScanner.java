/*
 * Starts and stops Bluetooth LE scans for a registrar and reports each outcome through a
 * BtScanSetupCallback. register and unregister check permissions and look up the LE scanner on the
 * calling thread, then post the scanner calls to the main looper. There each task runs while
 * holding this object's lock, so a start and a stop never interleave. A register starts up to two
 * scans with the same filters and low-power settings: one with a pending intent for the scan type,
 * and one with the shared scan callback unless the configuration asks for pending-intent-only
 * mode. Subclasses supply the filters.
 */
package com.talvario.sdk;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothLeScanner;
import com.talvario.sdk.bluetooth.CmtScanCallback;
import com.talvario.sdk.util.TagUtils;

import java.util.List;

/**
 * Registers or unregisters BT scans, both through a pending intent (BT8) and a scan callback (BT5).
 */
abstract class BtScanner {
    final CoreEnv env;
    final BtScanType scanType;
    final boolean serviceBeaconEnabled;
    private final ScanSettings scanSettings;
    private final CmtScanCallback scanCallback;

    public BtScanner(CoreEnv env, BtScanType scanType, CmtScanCallback scanCallback) {
        this.env = env;
        this.scanType = scanType;
        this.serviceBeaconEnabled = TagUtils.isServiceBeaconEnabled(env.getContext());
        // A single low-power settings object is shared by both scans and by every register call.
        this.scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
        this.scanCallback = scanCallback;
        CLog.v("BtScan5Scanner", "init " + scanType);
    }

    public void register(final int requestId, BtScanSetupCallback callback) {
        if (!TagUtils.hasTagBluetoothPermissions(this.env.getContext())) {
            callback.onFailure(new Exception("Cannot register: missing permission"));
            return;
        }
        CmtBluetoothLeScanner scanner = getScanner(env.getContext(), true);
        if (scanner == null) {
            callback.onFailure(new Exception("Cannot register: no scanner"));
            return;
        }
        // The subclass builds the filters anew on every register call, and the same list is passed
        // to both scans.
        List filters = createScanFilters();
        if (filters.isEmpty()) {
            // no filters to use, so consider it "registered", although a no-op
            callback.onSuccess();
            return;
        }

        final BtScanner self = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The mode is read when the posted task runs, not when register is called, so a
                // configuration change in between takes effect.
                boolean bt8OnlyMode = env.getInternalConfiguration().isBt8OnlyMode();
                synchronized (self) {
                    try {
                        // The pending-intent scan starts first. If either startScan throws,
                        // onFailure gets the exception and onSuccess is not called.
                        scanner.startScan(filters, scanSettings,
                                BtScanPendingIntentKt.getBtScanPendingIntent(env.getContext(), scanType));
                        CLog.v("BtScan5Scanner", requestId + " registered BT8");

                        // start scan callback if not in BT8 only mode
                        if (!bt8OnlyMode) {
                            scanner.startScan(filters, scanSettings, scanCallback);
                            CLog.v("BtScan5Scanner", requestId + " registered BT5 " + callback);
                        }

                        callback.onSuccess();
                    } catch (IllegalStateException e) {
                        CLog.w("BtScan5Scanner", requestId + " Bluetooth is not turned on");
                        callback.onFailure(e);
                    } catch (Exception e) {
                        callback.onFailure(e);
                    }
                }
            }
        });
    }

    public abstract List createScanFilters();

    public void unregister(int requestId, BtScanSetupCallback callback) {
        if (!TagUtils.hasTagBluetoothPermissions(this.env.getContext())) {
            callback.onFailure(new Exception("Cannot unregister: missing permission"));
            return;
        }
        // expectEnabled is false here, so a stop is still tried when the adapter is off; only a
        // missing adapter or LE scanner fails early.
        CmtBluetoothLeScanner scanner = getScanner(env.getContext(), false);
        if (scanner == null) {
            callback.onFailure(new Exception("Cannot unregister: no scanner"));
            return;
        }
        final BtScanner self = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (self) {
                    try {
                        // Both scans are stopped whatever the pending-intent-only mode is, so a
                        // callback scan started under an earlier mode is ended as well.
                        scanner.stopScan(BtScanPendingIntentKt.getBtScanPendingIntent(env.getContext(), scanType));
                        CLog.v("BtScan5Scanner", requestId + " unregistered BT8");
                        // unregister the scan callback.
                        scanner.stopScan(scanCallback);
                        CLog.v("BtScan5Scanner", requestId + " unregistered BT5 " + scanCallback);
                        callback.onSuccess();
                    } catch (IllegalStateException e) {
                        CLog.w("BtScan5Scanner", requestId + " Bluetooth is not turned on");
                        callback.onFailure(e);
                    } catch (Exception e) {
                        CLog.e("BtScan5Scanner", requestId + " unregister", e);
                        callback.onFailure(e);
                    }
                }
            }
        });
    }

    /**
     * Delivers SCAN_FAILED_INTERNAL_ERROR to the shared scan callback from a task on the main
     * looper, as if the platform had reported a scan failure.
     */
    public void notifyScanFailed() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            }
        });
    }

    /**
     * Returns null when there is no adapter, when expectEnabled is true and the adapter is off, or
     * when the adapter yields no LE scanner; callers treat null as a failure.
     */
    private CmtBluetoothLeScanner getScanner(Context context, boolean expectEnabled) {
        CmtBluetoothAdapter adapter = TagUtils.getCmtBluetoothAdapter(context);
        if (adapter == null) {
            CLog.d("BtScan5Scanner", "getScanner: adapter is null");
            return null;
        }
        if (expectEnabled && !adapter.isEnabled()) {
            CLog.d("BtScan5Scanner", "getScanner: adapter is disabled");
            return null;
        }
        CmtBluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            CLog.e("BtScan5Scanner", "Failed to getBluetoothLeScanner");
        }
        return scanner;
    }
}
