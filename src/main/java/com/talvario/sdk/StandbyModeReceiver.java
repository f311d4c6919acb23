package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the alarm that StandbyModeManagerImpl sets for the end of a standby, and ends the
 * standby: the manager records the exit, clears the end time and cancels the notification.
 */
public class StandbyModeReceiver extends BroadcastReceiver {

    private static final String TAG = "StandbyModeReceiver";

    static final String ACTION_STANDBY_MODE_ENDED = "com.talvario.action.ACTION_STANDBY_MODE_ENDED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_STANDBY_MODE_ENDED.equals(intent.getAction())) {
            return;
        }
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return;
        }
        CLog.i(TAG, "standby mode ended");
        SdkComponentImpl.getInstance().getStandbyModeManager().recordExit();
    }
}
