/*
 * Receives the activity-transition broadcasts sent to the PendingIntent built in the companion,
 * logs each incoming intent, and passes it on to DdInitializer.uatReceiver for handling.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.talvario.mobilesdk.drivedetector.internal.init.DdInitializer
import com.talvario.mobilesdk.drivedetector.internal.util.FLAG_MUTABLE_INTENT
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger

internal class UatBroadcastReceiver : BroadcastReceiver() {

    private val log = logger("DD.UatBroadcastReceiver")

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any Throwable is caught and logged, so a failing handler never propagates out of
        // onReceive.
        try {
            val event = intent?.asCallSite() ?: emptyMap()
            log.i("Uat broadcast", event)

            // The receiver is read from DdInitializer on every broadcast rather than kept in a
            // field.
            val callback = DdInitializer.uatReceiver
            callback.onReceive(intent)
        } catch (t: Throwable) {
            log.e("Uat broadcast failed", throwable = t)
        }
    }

    companion object {
        /**
         * Builds an explicit intent to this receiver with request code 0 and FLAG_UPDATE_CURRENT,
         * so every call yields a PendingIntent that matches earlier ones.
         */
        fun getPendingIntent(context: Context): PendingIntent {
            val bIntent = Intent(context, UatBroadcastReceiver::class.java)
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or FLAG_MUTABLE_INTENT
            return PendingIntent.getBroadcast(context, 0, bIntent, flags)
        }
    }
}
