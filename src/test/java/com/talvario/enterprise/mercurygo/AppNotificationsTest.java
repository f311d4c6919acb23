package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.app.BootReceiver;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.DwWebViewFragment;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.drivewell.app.VariableLeaderboardFragment;
import com.talvario.sdk.DefaultCoreEnv;
import com.talvario.sdk.ServiceNotificationReceiver;
import com.talvario.sdk.types.ServiceNotificationType;

import appserver.ContentApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * After the login, the app's notifications from their host triggers: a push through the app's push service
 * posts a notification whose tap opens the screen the push names (as a target view, or by its deep-link key), or shows
 * the server's content for a target view that names no screen; the SDK's service monitor broadcast (to the
 * receiver the SDK was given) posts the GPS warning, whose tap opens the main activity; after a boot the
 * battery-optimisation reminder alarm is set again, and when it fires without the exemption the reminder's tap
 * opens the system's battery settings.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppNotificationsTest")
public class AppNotificationsTest extends AppTest {
    @Test
    public void pushServiceAndReminderNotificationsOpenTheirScreens() throws Exception {
        // the company configuration turns the battery-optimisation reminder on
        JsonObject config = JsonParser.parseString(((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson())
                .getAsJsonObject();
        config.addProperty(app.getString(0x7f1206e2), true);
        config.addProperty(app.getString(com.talvario.drivewell.R.string.hide_leaderboard_key), false);
        ContentApi.of(server).setUiConfiguration(config.toString());
        DwApp main = startLoggedIn();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // a push naming a screen
        MgoPushMessageIntentService push = Robolectric.buildService(MgoPushMessageIntentService.class).create().get();
        push.onMessageReceived(new RemoteMessage.Builder("device").addData("target_view", "TARGET_VIEW_SettingsFragment")
                .addData("custom_text", "Check your settings").build());
        idle();
        Notification pushed = notification(notifications, "Check your settings");
        assertEquals(app.getString(com.talvario.drivewell.R.string.app_name), shadowOf(pushed).getContentTitle().toString());
        Intent tap = shadowOf(pushed.contentIntent).getSavedIntent();
        main.finish();
        DwApp opened = Robolectric.buildActivity(DwApp.class, tap).setup().get();
        AppStartTest.idleUntil(() -> screen(opened) instanceof SettingsFragment);
        assertTrue(screen(opened) instanceof SettingsFragment);

        // a push naming a screen by its deep-link key (the leaderboards, on in the configuration) opens it
        push.onMessageReceived(new RemoteMessage.Builder("device").addData("target_view", "VariableLeaderboardFragment")
                .addData("custom_text", "See the leaderboard").build());
        idle();
        Intent linkTap = shadowOf(notification(notifications, "See the leaderboard").contentIntent).getSavedIntent();
        opened.finish();
        DwApp linked = Robolectric.buildActivity(DwApp.class, linkTap).setup().get();
        AppStartTest.idleUntil(() -> screen(linked) instanceof VariableLeaderboardFragment);
        assertTrue(screen(linked) instanceof VariableLeaderboardFragment);

        // a push naming content, not a screen: the push service refreshes the server's contents, and the tap shows
        // the content the server gives for it in the web view
        ContentApi.of(server).putTargetViewContent("TARGET_VIEW_SPRING_PROMO", "<p>Spring promo: double points</p>");
        push.onMessageReceived(new RemoteMessage.Builder("device").addData("target_view", "TARGET_VIEW_SPRING_PROMO")
                .addData("custom_text", "Spring is here").build());
        androidx.work.WorkInfo refresh = androidx.work.WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("ServerContentRefreshServiceisNow").get().get(0);
        androidx.work.testing.WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(refresh.getId());
        AppStartTest.idleUntil(() -> MarketingMaterialsManager.get(app).getTargetViewContent("TARGET_VIEW_SPRING_PROMO") != null);
        Intent promoTap = shadowOf(notification(notifications, "Spring is here").contentIntent).getSavedIntent();
        linked.finish();
        DwApp promo = Robolectric.buildActivity(DwApp.class, promoTap).setup().get();
        AppStartTest.idleUntil(() -> screen(promo) instanceof DwWebViewFragment && screen(promo).getView() != null);
        String shown = shadowOf(((DwWebViewFragment) screen(promo)).webView).getLastLoadedUrl();
        assertEquals("<p>Spring promo: double points</p>", Uri.decode(shown.substring(shown.indexOf(',') + 1)));

        // the SDK's service monitor reports GPS off to the receiver it was given
        ComponentName receiver = new DefaultCoreEnv(app).getInternalConfiguration().getComponentName("ANOMALY_RECEIVER");
        assertEquals(com.talvario.drivewell.app.ServiceNotificationReceiver.class.getName(), receiver.getClassName());
        app.sendBroadcast(new Intent(ServiceNotificationReceiver.ACTION_WARNING_NOTIFICATION).setComponent(receiver)
                .putExtra(ServiceNotificationReceiver.EXTRA_DISPLAY, true)
                .putExtra(ServiceNotificationReceiver.EXTRA_TYPE, (android.os.Parcelable) ServiceNotificationType.GPS));
        idle();
        Notification gps = notification(notifications, app.getString(com.talvario.drivewell.R.string.service_notification_gps_disabled_summary_cmt,
                app.getString(com.talvario.drivewell.R.string.notification_app_name)));
        assertEquals("Location is off", shadowOf(gps).getContentTitle().toString());
        ResolveInfo main2 = app.getPackageManager().resolveActivity(shadowOf(gps.contentIntent).getSavedIntent(), 0);
        assertEquals(DwApp.class.getName(), main2.activityInfo.name);

        // after a boot the reminder alarm is set again; it fires while the app is still optimised
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(new ComponentName(app, BootReceiver.class)));
        idle();
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (DwApplication.ACTION_BATTERY_OPTIMIZATION.equals(shadowOf(scheduled.operation).getSavedIntent().getAction())) {
                alarm = scheduled;
            }
        }
        assertNotNull(alarm);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        alarm.operation.send();
        idle();
        Notification reminder = shadowOf(notifications).getNotification(BootReceiver.BATTERY_NOTIFICATION);
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(reminder.contentIntent).getSavedIntent().getAction());
    }

    private static Notification notification(NotificationManager manager, String text) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence content = shadowOf(notification).getContentText();
            if (content != null && text.equals(content.toString())) {
                return notification;
            }
        }
        throw new AssertionError("no notification with text " + text);
    }
}
