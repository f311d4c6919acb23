package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import android.content.Intent;

/**
 * Handles the geofence transition intents that GeofenceBroadcastReceiver gets from the geofencing API.
 */
public interface GeofenceReceiver {
    void onReceive(Intent intent);
}
