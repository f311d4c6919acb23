package com.talvario.mobilesdk.drivedetector.internal.datasources.datacleared;

import android.content.Intent;

/**
 * Handles the package-data-cleared broadcasts that DataClearedBroadcastReceiver gets.
 */
public interface DataClearedReceiver {
    void onReceive(Intent intent);
}
