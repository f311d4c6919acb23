/*
 * Checks how ServiceNotificationReceiver turns warning intents into notifications, using a
 * subclass that describes only the GPS type. Each test builds the intent the way the SDK's
 * broadcast carries it and reads the result from Robolectric's shadow of the NotificationManager.
 * A display intent posts under GPS_ENABLED_NOTIFICATION_ID with the described title and text, and
 * a hide intent cancels it. An undescribed type or a different action leaves nothing posted.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.types.ServiceNotificationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/** The SDK's warning broadcast (as CmtNotificationManagerImpl sends it) posts and cancels the app's notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceNotificationReceiverTest {

    static class AppReceiver extends ServiceNotificationReceiver {
        @Override
        public NotificationDesc getDescription(ServiceNotificationType type, Integer severity) {
            // Returning null for every other type is what makes the STANDBY_MODE warning post
            // nothing.
            if (type != ServiceNotificationType.GPS) {
                return null;
            }
            // The severity is the boxed int extra, so the display intent's value 2 gives the text
            // "severity 2"; the channel id matches the one created in setUp.
            return new NotificationDesc("GPS off", "severity " + severity, "CMT_WARNING_CHANNEL",
                    android.R.drawable.stat_sys_warning, true, GPS_ENABLED_NOTIFICATION_ID);
        }

        @Override
        public Intent getStartMainActivityIntent() {
            return new Intent("test.START_MAIN_ACTIVITY");
        }
    }

    private Context context;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // Created first because on Android 8 and later a notification posted to a channel that
        // does not exist is not shown.
        nm.createNotificationChannel(new NotificationChannel("CMT_WARNING_CHANNEL", "warnings",
                NotificationManager.IMPORTANCE_DEFAULT));
        notifications = Shadows.shadowOf(nm);
    }

    private static Intent warning(ServiceNotificationType type, boolean display) {
        Intent i = new Intent("com.talvario.action.WARNING_NOTIFICATION");
        i.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY", display);
        if (display) {
            i.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA", 2);
        }
        // Every enum is also Serializable, so the cast picks the Parcelable overload of putExtra
        // for the type extra.
        i.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE", (Parcelable) type);
        return i;
    }

    @Test
    public void displayPostsTheDescribedNotificationAndCancelRemovesIt() {
        new AppReceiver().onReceive(context, warning(ServiceNotificationType.GPS, true));
        Notification n = notifications.getNotification(ServiceNotificationReceiver.GPS_ENABLED_NOTIFICATION_ID);
        assertEquals("GPS off", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("severity 2", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        new AppReceiver().onReceive(context, warning(ServiceNotificationType.GPS, false));
        assertEquals(0, notifications.size());
    }

    @Test
    public void typeWithoutDescriptionOrOtherActionPostsNothing() {
        new AppReceiver().onReceive(context, warning(ServiceNotificationType.STANDBY_MODE, true));
        // Same extras as a GPS display, so only the action keeps it from being posted.
        Intent other = warning(ServiceNotificationType.GPS, true).setAction("other");
        new AppReceiver().onReceive(context, other);
        assertEquals(0, notifications.size());
        assertNull(notifications.getNotification(ServiceNotificationReceiver.GPS_ENABLED_NOTIFICATION_ID));
    }
}
