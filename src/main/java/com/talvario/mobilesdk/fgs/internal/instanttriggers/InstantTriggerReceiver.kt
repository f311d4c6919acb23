package com.talvario.mobilesdk.fgs.internal.instanttriggers

import android.content.Intent

/**
 * Handles the geofence and activity transition intents that InstantTriggerBroadcastReceiver gets.
 */
interface InstantTriggerReceiver {
    fun onReceive(intent: Intent?)
}
