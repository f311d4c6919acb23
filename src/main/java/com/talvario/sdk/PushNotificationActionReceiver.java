/*
 * Handles notification dismissed and opened broadcasts once the SDK is initialized. When the
 * intent carries a message UUID, a matching device event is recorded. For anything but a dismissal
 * it then opens either the target URL as a view intent or the configured open activity with the
 * original bundle extras.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.MessageUUID;

/**
 * Receives events from notifications when they are dismissed or opened.
 */
public class PushNotificationActionReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_NOTIFICATION_DISMISSED =
            "com.talvario.action.PUSH_NOTIFICATION_DISMISSED";
    public static final String ACTION_PUSH_NOTIFICATION_OPENED =
            "com.talvario.action.PUSH_NOTIFICATION_OPENED";
    public static final String BUNDLE_EXTRA_KEY = "BUNDLE_EXTRA_KEY";
    public static final String TARGET_URL_KEY = "TARGET_URL_KEY";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w("PushNotiActionRcvr", "SDK is not initialized");
            return;
        }
        // The application context is used for DefaultCoreEnv and for starting activities below.
        context = context.getApplicationContext();
        CLog.v("PushNotiActionRcvr", "on receive");
        MessageUUID messageUUID = MessageUUID.newInstance(intent);
        if (messageUUID == null) {
            CLog.v("PushNotiActionRcvr", "Intent did not include a messageUUID");
        } else {
            // Any action other than dismissed, including a null action, is recorded as opened.
            DeviceEvent deviceEvent = ACTION_PUSH_NOTIFICATION_DISMISSED
                    .equals(intent.getAction())
                    ? DeviceEvent.PUSH_NOTIFICATION_DISMISSED
                    : DeviceEvent.PUSH_NOTIFICATION_OPENED;
            new DefaultCoreEnv(context).getEventsManager().record(messageUUID.createDeviceEventTuple(deviceEvent));
        }
        // Dismissals stop here after recording; opens continue even when no UUID was found.
        if (ACTION_PUSH_NOTIFICATION_DISMISSED.equals(intent.getAction())) {
            return;
        }
        Intent intent2;
        if (intent.hasExtra(TARGET_URL_KEY)) {
            String stringExtra = intent.getStringExtra(TARGET_URL_KEY);
            intent2 = new Intent("android.intent.action.VIEW", Uri.parse(stringExtra));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a
            // non-activity context.
            intent2.addFlags(268435456);
            context.startActivity(intent2);
            return;
        }
        // Without a target URL, the activity comes from internal configuration under
        // PUSH_MESSAGE_NOTIFICATION_OPEN_ACTIVITY.
        ComponentName componentName = SdkComponentImpl.getInstance().getInternalConfiguration()
                .getComponentName("PUSH_MESSAGE_NOTIFICATION_OPEN_ACTIVITY");
        CLog.d("PushNotiActionRcvr", componentName.toString());
        intent2 = new Intent();
        intent2.setComponent(componentName);
        Bundle bundleExtra = intent.getBundleExtra(BUNDLE_EXTRA_KEY);
        if (bundleExtra != null) {
            intent2.putExtras(bundleExtra);
        }
        // TaskStackBuilder adds the activity's declared parent chain, so Back goes to its parent
        // rather than out of the app.
        androidx.core.app.TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent2)
                .startActivities();
    }
}
