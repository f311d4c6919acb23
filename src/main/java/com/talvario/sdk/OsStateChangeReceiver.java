/*
 * Reacts to system broadcasts after the SDK is initialized. Bluetooth headset or A2DP
 * connection-state changes unblock foreground service starts, request a Bluetooth scan restart,
 * and forward connected or disconnected devices to BluetoothStateHandler. Boot completion discards
 * the battery monitor's stored point, and any other action is only logged.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvario.sdk.internal.types.BtScanRestart;

public class OsStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w("OsStateChangeReceiver", "SDK is not initialized");
            return;
        }
        // A null intent, context or action is ignored without logging.
        if (intent != null && context != null && intent.getAction() != null) {
            Context applicationContext = context.getApplicationContext();
            String action = intent.getAction();
            CLog.v("OsStateChangeReceiver", "onReceive ".concat(String.valueOf(action)));
            switch (action) {
                case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED":
                case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED":
                    // Runs before the state filter below, so it happens for every connection-state
                    // broadcast, including intermediate states.
                    ForegroundServiceBlocker.get(applicationContext).unblockStartForegroundService(action);
                    CLog.v("OsStateChangeReceiver", "Received ".concat(String.valueOf(action)));
                    DefaultCoreEnv coreEnv = new DefaultCoreEnv(applicationContext);
                    TagEnvImpl tagEnv = new TagEnvImpl(applicationContext);
                    // The restart is requested for every state change; the headset action maps to
                    // BLUETOOTH_HEADSET and the A2DP action to BLUETOOTH_A2DP.
                    BtScanBootstrapper.get().restartIfElapsed("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action) ? BtScanRestart.BLUETOOTH_HEADSET : BtScanRestart.BLUETOOTH_A2DP);
                    // Any exception while reading extras or handling the change is caught and
                    // logged, so the receiver never throws.
                    try {
                        int intExtra = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                        // Only 0 (Android's disconnected) and 2 (connected) pass; connecting and
                        // disconnecting states, and the -1 default for a missing extra, return
                        // here.
                        if (intExtra != 0 && intExtra != 2) {
                            return;
                        }
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getExtras().getParcelable("android.bluetooth.device.extra.DEVICE");
                        if (bluetoothDevice != null) {
                            CLog.d("OsStateChangeReceiver", "Bt device ".concat(intExtra == 2 ? "connected" : "disconnected"));
                            BluetoothStateHandler.get(coreEnv, tagEnv).onConnectionStateChanged(intExtra, bluetoothDevice);
                            return;
                        } else {
                            CLog.w("OsStateChangeReceiver", String.valueOf(action) + " null device state=" + intExtra);
                            return;
                        }
                    } catch (Exception e) {
                        CLog.e("OsStateChangeReceiver", action, e);
                        return;
                    }
                case "android.intent.action.BOOT_COMPLETED":
                    // After a reboot the stored battery point is discarded through the shared
                    // component.
                    SdkComponentImpl.getInstance().getBatteryMonitor().discardBatteryPoint();
                    return;
                default:
                    CLog.d("OsStateChangeReceiver", "Unexpected action=".concat(action));
                    return;
            }
        }
    }
}
