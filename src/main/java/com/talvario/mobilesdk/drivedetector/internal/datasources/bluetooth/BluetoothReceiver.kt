package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth

import android.content.Intent

/**
 * Handles the Bluetooth profile connection broadcasts that BluetoothBroadcastReceiver gets.
 */
interface BluetoothReceiver {
    fun onReceive(intent: Intent?)
}
