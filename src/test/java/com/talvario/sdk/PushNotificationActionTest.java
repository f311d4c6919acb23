/*
 * Sends notification actions as broadcasts through the app, then checks the device events manager
 * and the started activities. action builds an intent limited to the app's package and carrying
 * the same MessageUUID extras each time. recorded reads the events of the manager's recent tuples.
 * The receiver's work does not finish at once, so each check first polls with idleUntil until the
 * event shows up.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.types.MessageUUID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A notification's dismissed and opened actions, broadcast to the manifest's receiver: each is recorded as a
 * device event; dismissed opens nothing, opened without a target URL opens the app's launcher activity with the
 * notification's bundle.
 */
@Config(instrumentedPackages = "com.talvario.sdk.PushNotificationActionTest")
public class PushNotificationActionTest extends AppTest {

    private Intent action(String action) {
        // setPackage limits delivery to receivers in the app's own package.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        MessageUUID.newInstance(Collections.singletonMap(MessageUUID.UMP_DATA_KEY,
                "{\"message_id\":7,\"message_type\":\"alert\",\"sent_time_utc\":1700000000}"), "dev-1", 42L).addToIntentExtras(intent);
        return intent;
    }

    private List<DeviceEvent> recorded() {
        List<DeviceEvent> events = new ArrayList<>();
        List<DeviceEventTuple> recent = SdkComponentImpl.getInstance().getDeviceEventsManager().getRecent();
        // A null list from getRecent counts as no events.
        if (recent != null) {
            for (DeviceEventTuple tuple : recent) {
                events.add(tuple.getEvent());
            }
        }
        return events;
    }

    @Test
    public void dismissedIsRecordedAndOpenedOpensTheApp() throws InterruptedException {
        app.sendBroadcast(action(PushNotificationActionReceiver.ACTION_PUSH_NOTIFICATION_DISMISSED));
        idleUntil(() -> recorded().contains(DeviceEvent.PUSH_NOTIFICATION_DISMISSED));
        assertTrue(recorded().contains(DeviceEvent.PUSH_NOTIFICATION_DISMISSED));
        // Dismissing the notification starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        Bundle screen = new Bundle();
        screen.putString("target_view", "TRIPS");
        // The bundle travels under BUNDLE_EXTRA_KEY. The assertions below expect its entries to be
        // copied as extras onto the launched intent.
        app.sendBroadcast(action(PushNotificationActionReceiver.ACTION_PUSH_NOTIFICATION_OPENED)
                .putExtra(PushNotificationActionReceiver.BUNDLE_EXTRA_KEY, screen));
        idleUntil(() -> recorded().contains(DeviceEvent.PUSH_NOTIFICATION_OPENED));
        assertTrue(recorded().contains(DeviceEvent.PUSH_NOTIFICATION_OPENED));
        // Shadow's getNextStartedActivity removes the intent it returns, so this one is the first
        // started after the earlier null check.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.talvario.drivewell.app.SplashActivity", opened.getComponent().getClassName());
        // The bundle's target_view value has reached the launched intent's extras.
        assertEquals("TRIPS", opened.getStringExtra("target_view"));
    }
}
