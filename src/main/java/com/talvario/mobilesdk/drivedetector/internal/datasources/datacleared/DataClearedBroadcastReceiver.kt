/*
 * Passes the package-data-cleared broadcast on to DdInitializer.dataClearedReceiver and logs a
 * warning for any other action. Every throwable raised while handling is caught and logged, so
 * none leaves onReceive.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.datacleared

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvario.mobilesdk.drivedetector.internal.init.DdInitializer
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger

// Receives the package data cleared broadcast and forwards it to the data cleared receiver.
internal class DataClearedBroadcastReceiver : BroadcastReceiver() {

    private val log = logger("DD.DataClearedBroadcastReceiver")

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            log.i("Received data cleared broadcast")

            // Only the data cleared action is handled
            when {
                // A null intent makes the action null, so it falls to the warning branch, where
                // the logged action reads "null".
                intent?.action == Intent.ACTION_PACKAGE_DATA_CLEARED -> {
                    DdInitializer.dataClearedReceiver.onReceive(intent)
                }

                else -> {
                    log.w(
                        "Ignoring intent with irrelevant action",
                        mapOf("action" to intent?.action.toString())
                    )
                }
            }
        } catch (throwable: Throwable) {
            log.e("Data cleared broadcast failed", throwable = throwable)
        }
    }
}
