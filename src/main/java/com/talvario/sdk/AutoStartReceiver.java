/*
 * Reacts to device boot and to this app's own package being replaced. In both cases it lifts the
 * foreground-service block and, when auto start is enabled, starts or restarts the service through
 * ForegroundServiceBlocker. Auto start counts as enabled when the configuration prefers a
 * foreground service or the user is a fleet user. After an upgrade the driving monitor is
 * restarted whatever the preference is. When the SDK is not initialized every broadcast is
 * ignored.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;


import com.talvario.sdk.util.DebugUtils;

public class AutoStartReceiver extends BroadcastReceiver {
    /**
     * Stops the blocker-managed service, then sleeps one second on the broadcast thread before
     * starting it again. If the sleep is interrupted, only the interruption is logged and the
     * start still runs.
     */
    private void restartService(Context c, Intent intent, String reason) {
        CLog.i("AutoStartReceiver", "restartService: stopping");
        ForegroundServiceBlocker.get(c).stop();

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            Log.e("AutoStartReceiver", e.toString());
        }

        CLog.i("AutoStartReceiver", "restartService: starting");
        startService(c, intent, reason);
    }

    private void startService(Context c, Intent intent, String reason) {
        CLog.v("AutoStartReceiver", "startService: " + reason);
        ForegroundServiceBlocker.get(c).start(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w("AutoStartReceiver", "SDK is not initialized");
            return;
        }

        final Context appContext = context.getApplicationContext();
        final ForegroundServiceBlocker blocker = ForegroundServiceBlocker.get(appContext);
        final CoreEnv coreEnv = new DefaultCoreEnv(appContext);

        String action = intent.getAction();
        CLog.v("AutoStartReceiver", "onReceive " + action);

        // Runs before the auto start check below, so on an upgrade the driving monitor is
        // restarted even if auto start is disabled.
        if (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            CLog.i("AutoStartReceiver", "ACTION_MY_PACKAGE_REPLACED, new version=" + coreEnv.getConfiguration().getAppVersion());
            blocker.unblockStartForegroundService(action);
            ServiceUtils.restartDrivingMonitor("AutoStartReceiver", appContext);
        }

        // Either flag is enough. For example, a fleet user who does not prefer a foreground
        // service still gets auto start.
        boolean autoStartPreferenceEnabled = coreEnv.getConfiguration().isRunningServiceInForegroundPreferred()
                || coreEnv.getConfiguration().isFleetUser();

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            CLog.w("AutoStartReceiver", "Device boot completed");
            // The block is lifted on boot even when auto start is off, so a later start from
            // elsewhere is not held back.
            blocker.unblockStartForegroundService(action);
            if (autoStartPreferenceEnabled) {
                startService(appContext, intent, "boot");
            }
        }

        // This is a second, independent check of the same action. With auto start enabled, an
        // upgrade unblocks twice and also does the stop-wait-start cycle after the monitor restart
        // above.
        if (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED) && autoStartPreferenceEnabled) {
            CLog.i("AutoStartReceiver", "My package replaced");
            blocker.unblockStartForegroundService(action);
            restartService(appContext, intent, "pkg_replaced");

            DebugUtils.toast(appContext, "AutoStartReceiver", "Restarted driving monitor after upgrade", false);
        }
    }
}
