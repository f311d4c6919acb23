/*
 * Receives broadcasts sent through the PendingIntent that getPendingIntent builds, logs a label
 * for their source, and hands the intent to the receiver that FgsComponentAccessor supplies. Any
 * exception on that path is caught and logged, so onReceive does not throw.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.fgs.internal.FgsComponentAccessor
import com.google.android.gms.location.GeofencingEvent

internal class InstantTriggerBroadcastReceiver : BroadcastReceiver() {
    private val log = logger("FGS.InstantTriggerBroadcastReceiver")

    override fun onReceive(context: Context?, intent: Intent?) {
        runCatching {
            val src = debugSrc(intent)
            log.i("Instant trigger broadcast", mapOf("src" to src))
            FgsComponentAccessor.instantTriggerReceiver().onReceive(intent)
        }.onFailure {
            log.e("Instant trigger broadcast failed")
        }
    }

    // Labels the trigger source for logging only
    private fun debugSrc(intent: Intent?): String =
        runCatching {
            when {
                // This check runs first, so an intent that carries the activity-transition extra
                // is labelled Uat even if it would also parse as a geofencing event.
                intent?.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT") == true ->
                    "Uat"
                intent?.let(GeofencingEvent::fromIntent) != null ->
                    "Geofence"
                else ->
                    null
            }?.toString() ?: "Unknown"
        }.getOrElse { "Error" }

    companion object {
        /**
         * Each call uses the same explicit target and request code 0, so it matches the same
         * PendingIntent. FLAG_UPDATE_CURRENT then replaces the extras on that existing one.
         */
        fun getPendingIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, InstantTriggerBroadcastReceiver::class.java),
                FLAG_MUTABLE_INTENT or PendingIntent.FLAG_UPDATE_CURRENT,
            )

        @JvmField
        val FLAG_MUTABLE_INTENT = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }
    }
}
