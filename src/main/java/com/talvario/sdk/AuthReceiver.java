package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;

/**
 * Receives the SDK's own auth-change broadcast (sent by BroadcastSenderImpl with the short user id
 * of the logged-in user, 0 when nobody is logged in) and posts the change on the SDK bus. For a
 * logged-in user it schedules the SDK's periodic work, each through the class that owns it: the
 * configuration fetch, the sync, the charging check, and the upload of the device log.
 */
public class AuthReceiver extends BroadcastReceiver {

    private static final String TAG = "AuthReceiver";

    static final String ACTION_USER_AUTH_CHANGE = "com.talvario.action.ACTION_USER_AUTH_CHANGE";
    static final String EXTRA_SHORT_USER_ID = "com.talvario.extra.EXTRA_SHORT_USER_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_USER_AUTH_CHANGE.equals(intent.getAction())) {
            return;
        }
        long shortUserId = intent.getLongExtra(EXTRA_SHORT_USER_ID, 0L);
        CLog.i(TAG, "auth state changed, shortUserId=" + shortUserId);
        BusProvider.getInstance().post(shortUserId != 0L ? AuthStateChange.AUTHENTICATED : AuthStateChange.DEREGISTERED);
        if (shortUserId != 0L && Sdk.isInitialized()) {
            ConfigFetcher.getInstance(context).scheduleFetch(true, false);
            Syncher.get(context).scheduleSync(true);
            BatteryChargingWorker.scheduleRecurring(context);
            CLog.uploadDeviceLogs();
        }
    }
}
