package com.talvario.sdk.cmsx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Sdk;

/**
 * The Huawei Mobile Services counterpart of GmsReceiver: activity identification results of HMS
 * are handed on inside the app as the SDK's local user activity broadcast, with their extras.
 * (The HMS location kit is not part of this build, so the result itself is read by whoever can
 * parse it; CmsProvider.getUserActivity reads Google results only.)
 */
public class HmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w("HmsReceiver", "SDK is not initialized");
            return;
        }
        if (intent.getExtras() == null || intent.getExtras().isEmpty()) {
            CLog.v("HmsReceiver", "no activity result in " + intent.getAction());
            return;
        }
        Intent local = new Intent(GmsReceiver.ACTION_USER_ACTIVITY_RECEIVED);
        local.putExtras(intent.getExtras());
        LocalBroadcastManager.getInstance(context).sendBroadcast(local);
    }
}
