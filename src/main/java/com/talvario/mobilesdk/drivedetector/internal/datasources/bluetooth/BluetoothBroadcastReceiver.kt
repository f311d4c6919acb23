/*
 * Android entry point for Bluetooth headset and A2DP connection-state broadcasts: it logs each
 * broadcast and forwards only those two actions to DdInitializer.bluetoothReceiver.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvario.mobilesdk.drivedetector.internal.init.DdInitializer
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger

internal class BluetoothBroadcastReceiver : BroadcastReceiver() {

    private val log = logger("DD.BluetoothBroadcastReceiver")

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            log.i("Bluetooth broadcast")

            // A null intent gives a null action, which is not in the list, so it goes to the
            // ignore branch instead of being forwarded.
            if (intent?.action in APPROVED_INTENTS) {
                DdInitializer.bluetoothReceiver.onReceive(intent)
            } else {
                log.w("Ignoring intent with irrelevant action", mapOf("action" to intent?.action.toString()))
            }
        } catch (err: Throwable) {
            // Catching Throwable keeps anything thrown by the delegate, including its
            // missing-permission exception, from escaping onReceive; it is logged and dropped.
            log.e("Bluetooth broadcast failed", throwable = err)
        }
    }

    private companion object {
        val APPROVED_INTENTS = listOf(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
    }
}
