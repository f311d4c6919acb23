/*
 * Listens for Bluetooth headset and A2DP connection-state broadcasts and logs each one with its
 * action and state. When the new state is connected, it fires BLUETOOTH_CONNECT on the timer
 * service of the published component graph. A missing or unrecognised action is logged as a
 * warning and otherwise ignored.
 */
package com.dratetec.mobilesdk.sensorengine.internal.wakeup;

import app.sensor.EngineHolder;

import app.sensor.AppComponents;
import app.sensor.LoggerFacade;
import app.sensor.StateSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratetec.mobilesdk.sensorengine.internal.WakeupSignal;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class WakeupBluetoothConnectivityReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        StateSource preferences;
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The hash code only picks which of the two action strings to compare. A match still
            // needs equals on the full string, so an unrelated action whose hash collides falls
            // through to the warning.
            int hashCode = action.hashCode();
            // Only headset and A2DP connection state changes are handled
            if (hashCode != 545516589 ? hashCode == 1244161670 && action.equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED") : action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                // A missing state extra is read as -1 and logged as "-1".
                Map details = MapsKt.mapOf(new Pair("action", String.valueOf(intent.getAction())), new Pair("state", String.valueOf(intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1))));
                LoggerFacade loggerFacade = LoggerFacade.instance;
                loggerFacade.logInfo("WakeupBluetoothConnectivityReceiver", "WakeupBluetoothConnectivityReceiver receive intent", details, null);
                // 2 is BluetoothProfile.STATE_CONNECTED. Connecting, disconnecting and
                // disconnected states return here after logging, with no warning.
                if (intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1) != 2) {
                    return;
                }
                loggerFacade.logInfo("WakeupBluetoothConnectivityReceiver", "WakeupBluetoothConnectivityReceiver bluetooth connected", MapsKt.emptyMap(), null);
                AppComponents appComponent = EngineHolder.component;
                if (appComponent == null) {
                    appComponent = null;
                }
                if (appComponent == null || (preferences = appComponent.getTimerService()) == null) {
                    return;
                }
                preferences.onTrigger(WakeupSignal.BLUETOOTH_CONNECT);
                // This return skips the trailing warning, which is reached only for null or
                // unrecognised actions.
                return;
            }
        }
        LoggerFacade.instance.logWarning("WakeupBluetoothConnectivityReceiver", "WakeupBluetoothConnectivityReceiver receives unexpected intent", MapsKt.emptyMap(), null);
    }
}
