/*
 * Exits early while the SDK is not initialised, then picks the local action from the kind of
 * result in the intent, transition before recognition, and resends the original extras under it;
 * an intent with neither result is only logged at verbose level and dropped.
 */
package com.talvario.sdk.cmsx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionResult;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Sdk;

/**
 * Receives the activity recognition and activity transition results of Google Play services and
 * hands them on inside the app as the SDK's local broadcasts, with the result's extras.
 */
public class GmsReceiver extends BroadcastReceiver {
    static final String ACTION_USER_ACTIVITY_RECEIVED = "com.talvario.cms.action.ACTION_USER_ACTIVITY_RECEIVED";
    static final String ACTION_USER_ACTIVITY_TRANSITION_RECEIVED = "com.talvario.cms.action.ACTION_USER_ACTIVITY_TRANSITION_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before initialisation only the platform log is written and nothing is forwarded.
        if (!Sdk.isInitialized()) {
            Log.w("GmsReceiver", "SDK is not initialized");
            return;
        }
        String action;
        // An intent holding both kinds of result is sent on only as a transition.
        if (ActivityTransitionResult.hasResult(intent)) {
            action = ACTION_USER_ACTIVITY_TRANSITION_RECEIVED;
        } else if (ActivityRecognitionResult.hasResult(intent)) {
            action = ACTION_USER_ACTIVITY_RECEIVED;
        } else {
            CLog.v("GmsReceiver", "no activity result in " + intent.getAction());
            return;
        }
        Intent local = new Intent(action);
        // The copied extras let a receiver of the local broadcast extract the result again, as
        // CmsProvider.getUserActivity does.
        if (intent.getExtras() != null) {
            local.putExtras(intent.getExtras());
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(local);
    }
}
