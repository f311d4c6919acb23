/*
 * Redirects each received broadcast to the service the subclass names within this app's package,
 * starting it under the wake lock that WakefulBroadcastReceiver holds.
 */
package com.talvario.sdk;

import androidx.legacy.content.WakefulBroadcastReceiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageBroadcastReceiver extends WakefulBroadcastReceiver {
    public abstract String getServiceName();

    @Override // WakefulBroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        WakefulBroadcastReceiver.startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(), getServiceName())));
        // -1 is Activity.RESULT_OK, marking the ordered broadcast as handled.
        setResultCode(-1);
    }
}
