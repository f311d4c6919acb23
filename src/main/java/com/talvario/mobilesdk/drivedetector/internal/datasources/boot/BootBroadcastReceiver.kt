/*
 * Receives boot broadcasts, logs them and passes the intent, which may be null, to
 * DdInitializer.bootReceiver without checking its action. Any Throwable from that call is logged
 * and not rethrown to the system.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvario.mobilesdk.drivedetector.internal.init.DdInitializer
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger

internal class BootBroadcastReceiver : BroadcastReceiver() {

    private val log = logger("DD.BootBroadcastReceiver")

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            log.i("Boot broadcast")
            DdInitializer.bootReceiver.onReceive(intent)
        } catch (err: Throwable) {
            log.e("Boot broadcast failed", throwable = err)
        }
    }
}
