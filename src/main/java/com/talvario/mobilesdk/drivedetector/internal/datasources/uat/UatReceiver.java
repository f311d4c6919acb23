package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import android.content.Intent;

/**
 * Handles the activity transition intents that UatBroadcastReceiver gets from the activity recognition API.
 */
public interface UatReceiver {
    void onReceive(Intent intent);
}
