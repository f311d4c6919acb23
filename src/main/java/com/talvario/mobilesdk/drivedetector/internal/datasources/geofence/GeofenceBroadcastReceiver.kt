package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceType
import com.talvario.mobilesdk.drivedetector.internal.init.DdInitializer
import com.talvario.mobilesdk.drivedetector.internal.util.FLAG_MUTABLE_INTENT
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger

// Receives geofence transition broadcasts and forwards them to the geofence receiver.
internal class GeofenceBroadcastReceiver : BroadcastReceiver() {

    private val log = logger("DD.GeofenceBroadcastReceiver")

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            log.i("Geofence broadcast")
            // The intent is forwarded as is, including when it is null; this receiver does not
            // check the action.
            DdInitializer.geofenceReceiver.onReceive(intent)
        } catch (throwable: Throwable) {
            log.e("Geofence broadcast failed", throwable = throwable)
        }
    }

    companion object {

        /**
         * Each geofence type gets its own request code, so the two types get separate
         * PendingIntents even though their Intents are otherwise identical.
         */
        private const val PARKED_FENCE_REQUEST_ID = 888
        private const val USER_FENCE_REQUEST_ID = 777

        /**
         * Holds at most one PendingIntent per type, created on first use. The map is not
         * synchronized.
         */
        private val pendingIntentCache = mutableMapOf<GeofenceType, PendingIntent>()

        fun getPendingIntent(context: Context, type: GeofenceType): PendingIntent {
            return pendingIntentCache.getOrPut(type) { doGetPendingIntent(context, type) }
        }

        // NOTE: The same PendingIntent is used to plant and remove geofences of the same type.
        private fun doGetPendingIntent(context: Context, type: GeofenceType): PendingIntent {
            // Extras do not count when PendingIntents are matched, so the request code alone tells
            // the two types apart.
            return PendingIntent.getBroadcast(
                context,
                type.toRequestCode(), // one request code per geofence type
                Intent(context, GeofenceBroadcastReceiver::class.java),
                // FLAG_UPDATE_CURRENT keeps an existing PendingIntent and updates its extras.
                // FLAG_MUTABLE_INTENT is needed as the intent is supplied to the geofencing API
                PendingIntent.FLAG_UPDATE_CURRENT or FLAG_MUTABLE_INTENT
            )
        }

        private fun GeofenceType.toRequestCode() = when (this) {
            GeofenceType.User -> USER_FENCE_REQUEST_ID
            GeofenceType.Parked -> PARKED_FENCE_REQUEST_ID
        }
    }
}
