/*
 * Stands in for a BLE scanner by receiving beacon messages over socket connections instead of the
 * radio. Each scan opens its own BtShimSocketConnection to a fixed host on the port from
 * CmtBluetoothProvider. BEACON messages become scan results, and other message types are dropped.
 * Intent-based scans share one connection field, so only one can run at a time, while
 * callback-based scans are kept in a map keyed by callback. Filters and settings are never applied
 * to the results.
 */
package com.talvario.sdk.bluetooth;

import android.app.PendingIntent;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CmtBluetoothLeScannerMock implements CmtBluetoothLeScanner {
    private final Context context;
    /**
     * Maps each CmtScanCallback to its BtShimSocketConnection; a callback appears at most once
     * because startScan ignores a callback that is already present.
     */
    private final ConcurrentHashMap connections = new ConcurrentHashMap<>();
    private BtShimSocketConnection connection;

    public CmtBluetoothLeScannerMock(Context context) {
        this.context = context;
    }

    @Override
    public int startScan(List<ScanFilter> filters, ScanSettings settings,
                         PendingIntent callbackIntent) {
        if (callbackIntent == null) {
            return 2; // no intent to deliver results to
        } else if (null != connection) { // only one intent-based scan at a time
            return 1; // already started
        }

        // Results go to IntentScanCallback, which sends them through callbackIntent.
        connection = new BtShimSocketConnection("10.0.2.2", CmtBluetoothProvider.getBluetoothPort(),
                new IntentScanCallback(callbackIntent, context));
        connection.connect();
        return 0; // start SUCCESS
    }

    @Override
    public void stopScan(PendingIntent callbackIntent) {
        if (null == connection) {
            return;
        }
        connection.disconnect();
        connection = null;
    }

    @Override
    public void startScan(List<ScanFilter> filters, ScanSettings settings,
                          CmtScanCallback callback) {

        // A null callback or null settings, or a callback that is already scanning, is ignored
        // without any signal to the caller.
        if (null == callback || null == settings || connections.containsKey(callback)) {
            return;
        }

        BtShimSocketConnection connection =
                new BtShimSocketConnection("10.0.2.2", CmtBluetoothProvider.getBluetoothPort(),
                        new ScanCallbackAdapter(callback));
        // connect runs before the map entry is made, so a connection that fails to open is never
        // recorded.
        connection.connect();
        connections.put(callback, connection);
    }

    @Override
    public void stopScan(CmtScanCallback callback) {
        if (null != callback && connections.containsKey(callback)) {
            BtShimSocketConnection connection = (BtShimSocketConnection) connections.remove(
                    callback);
            connection.disconnect();
        }
    }

    public static class IntentScanCallback implements BtShimSocketConnection.BtSocketCallback {
        private final PendingIntent pendingIntent;
        private final Context context;

        public IntentScanCallback(PendingIntent pendingIntent, Context context) {
            this.pendingIntent = pendingIntent;
            this.context = context;
        }

        /**
         * Runs on the connection's listener thread; the result is sent as the
         * "scan_result_mock_key" extra with result code -1.
         */
        @Override
        public void onJSONReceived(JsonObject jsonMessage) {
            BtMessageType type = BtJSONUtilKt.getTypeFromJson(jsonMessage);

            switch (type) {
                case BEACON:
                    // The cast holds because getScanResultFromJson always builds a
                    // CmtScanResultMock.
                    CmtScanResultMock result =
                            (CmtScanResultMock) BtJSONUtilKt.getScanResultFromJson(jsonMessage);
                    Intent intent = new Intent();
                    intent.putExtra("scan_result_mock_key", result);
                    try {
                        pendingIntent.send(context, -1, intent);
                    } catch (PendingIntent.CanceledException e) {
                        Log.w("IntentScanHandler",
                                "onJSONReceived: PendingIntent is no longer allowing more intents" +
                                        " to be sent through it");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static class ScanCallbackAdapter implements BtShimSocketConnection.BtSocketCallback {
        private final CmtScanCallback callback;

        public ScanCallbackAdapter(CmtScanCallback callback) {
            this.callback = callback;
        }

        /**
         * Also runs on the listener thread; the result is posted to the main looper so that
         * onScanResult runs on the main thread.
         */
        @Override
        public void onJSONReceived(JsonObject jsonMessage) {
            BtMessageType type = BtJSONUtilKt.getTypeFromJson(jsonMessage);

            switch (type) {
                case BEACON:
                    CmtScanResult result = BtJSONUtilKt.getScanResultFromJson(jsonMessage);
                    // deliver the result on the main thread
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new ScanResultTask(this, result);
                    mainHandler.post(myRunnable);
                    break;
                default:
                    break;
            }
        }

        private class ScanResultTask implements Runnable {
            private final ScanCallbackAdapter adapter;
            private final CmtScanResult result;

            private ScanResultTask(ScanCallbackAdapter adapter, CmtScanResult result) {
                this.adapter = adapter;
                this.result = result;
            }

            /**
             * Every result is delivered with CALLBACK_TYPE_ALL_MATCHES.
             */
            public void run() {
                adapter.deliverScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        void deliverScanResult(int callbackType, CmtScanResult result) {
            callback.onScanResult(callbackType, result);
        }
    }
}
