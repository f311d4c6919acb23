/*
 * Receiver for USB broadcasts that only writes a log line; any exception from logging is caught
 * and logged as an error, so nothing is thrown from onReceive.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger

class UsbBroadcastReceiver : BroadcastReceiver() {

    private val log = logger("DD.UsbBroadcastReceiver")

    override fun onReceive(context: Context?, intent: Intent?) {
        runCatching {
            log.i("Usb broadcast")
        }.onFailure {
            log.e("Usb broadcast failed", throwable = it)
        }
    }

}
