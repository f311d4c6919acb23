package com.talvario.mobilesdk.drivedetector.internal.datasources.boot;

import android.content.Intent;

/**
 * Handles the boot-completed broadcasts that BootBroadcastReceiver gets.
 */
public interface BootReceiver {
    void onReceive(Intent intent);
}
