package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.talvario.mobilesdk.drivedetector.internal.init.DdInit;
import com.talvario.mobilesdk.fgs.internal.init.FgsInit;
import com.talvario.sdk.types.MessageUUID;
import com.talvario.sdk.types.ServiceConfiguration;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import appserver.CoreApi;
import appserver.SdkModelApi;

/** P7-10: a tapped notification opens its target URL; a dismissed one is only recorded and opens nothing. */
@RunWith(RobolectricTestRunner.class)
// As SdkInitTest, plus this receiver: an own sandbox, so the SDK this class initialises is no other class's.
@Config(application = android.app.Application.class, instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory", "com.talvario.mobilesdk.core.internal.init", "com.talvario.sdk.PushNotificationActionReceiver"})
public class PushNotificationActionReceiverTest {

    private static Intent action(String action, String url) {
        Intent intent = new Intent(action).putExtra(PushNotificationActionReceiver.TARGET_URL_KEY, url);
        MessageUUID.newInstance(Collections.singletonMap(MessageUUID.UMP_DATA_KEY,
                "{\"message_id\":7,\"message_type\":\"alert\",\"sent_time_utc\":1700000000}"), "dev-1", 42L).addToIntentExtras(intent);
        return intent;
    }

    @Test
    public void openedGoesToTheTargetUrlAndDismissedStops() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        Settings.Global.putInt(context.getContentResolver(), "boot_count", 1);
        Robolectric.setupContentProvider(DdInit.class);
        Robolectric.setupContentProvider(FgsInit.class);
        try (AppServer server = new AppServer()) {
            CoreApi.install(server);
            SdkModelApi.install(server);
            Sdk.init(context, new ServiceConfiguration() {
                @Override public String getEndpoint() { return server.baseUrl(); }
                @Override public String getCmtApiKey() { return "test-key"; }
                @Override public ComponentName getTripRecordingService() {
                    return new ComponentName("com.talvario.enterprise.mercurygo", "com.talvario.enterprise.mercurygo.DwService");
                }
                @Override public ComponentName getAnomalyReceiver() { return null; }
            });
            PushNotificationActionReceiver receiver = new PushNotificationActionReceiver();
            Application app = (Application) context;

            receiver.onReceive(context, action(PushNotificationActionReceiver.ACTION_PUSH_NOTIFICATION_DISMISSED, "https://example.test/a"));
            assertNull(shadowOf(app).getNextStartedActivity());

            receiver.onReceive(context, action(PushNotificationActionReceiver.ACTION_PUSH_NOTIFICATION_OPENED, "https://example.test/b"));
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://example.test/b", opened.getDataString());
        }
    }
}
