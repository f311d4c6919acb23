package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;

import androidx.appcompat.widget.SwitchCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.drivewell.features.hardbrakingalert.ui.AudioAlertsFragment;
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager;
import com.talvario.drivewell.features.hardbrakingalert.data.repo.OptOutReceiver;
import com.talvario.sdk.SdkComponentImpl;

import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.events.SensorEngineHardBrakeEvent;
import app.sensor.ComponentFactory4;
import app.sensor.DataFetcher;
import app.sensor.Listener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A hard brake the engine reports through the SDK plays
 * the audio alert; that schedules the opt-out reminder an hour later; the alarm posts the reminder, whose tap opens
 * the audio alerts screen, where the alert is switched off and further hard brakes stay silent.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.HardBrakeAlertTest")
public class HardBrakeAlertTest extends FeaturesAppTest {
    /**
     * A hard brake as the sensor engine reports it: the event goes to the engine's hard-brake channel (the dispatcher
     * its brake delegate feeds from the sensor algorithms, which the stand-in SensorFlow does not run), from which the
     * SDK's HardBrakeDetector hands it to the app.
     */
    private static void engineHardBrake(String id) throws Exception {
        Object status = SdkComponentImpl.getInstance().getSensorEngine().getStatus();
        java.lang.reflect.Field engine = status.getClass().getDeclaredField("initializer");
        engine.setAccessible(true);
        DataFetcher fetcher = (DataFetcher) engine.get(status);
        ComponentFactory4 components = (ComponentFactory4) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> fetcher.fetchSnapshot(done));
        ((Listener) components.getChannels().getEngineStatus()).accept(new SensorEngineHardBrakeEvent(ZonedDateTime.now(), 0.8, id));
    }

    private static boolean userWantsAlerts(HardBrakeDataStoreManager store) {
        try {
            return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> store.getHBAUserPreference(done));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void hardBrakeAlertThenOptOutReminderThenSwitchedOff() throws Exception {
        configure("audio_alerts_config", "[{\"alert_id\":\"hard_braking\",\"default_to_on\":true}]");
        configure("Hba opt out supported", true);
        material("HBA.OptOutTitle", "Hard-brake alerts");
        material("HBA.OptOutBody", "You can turn the alerts off");
        // the device's notification sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        grantOnboarding();
        signIn(EMAIL);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStartTest.idleUntil(splash::isFinishing);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        // the engine's hard brake plays the alert sound
        engineHardBrake("brake-1");
        AppStartTest.idleUntil(() -> alarms.peekNextScheduledAlarm() != null);
        assertNotNull(shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest());

        // after the sound the opt-out reminder is due an hour later; the alarm posts it
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        assertTrue(reminder.triggerAtTime > System.currentTimeMillis() + 59 * 60 * 1000);
        reminder.operation.send();
        idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getNotification(51);
        assertEquals("Hard-brake alerts", shadowOf(posted).getContentTitle().toString());

        // its tap opens the audio alerts screen; the alert is switched off there
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        tap.setComponent(app.getPackageManager().resolveActivity(tap, 0).getComponentInfo().getComponentName());
        DwApp main = Robolectric.buildActivity(DwApp.class, tap).setup().get();
        AppStartTest.idleUntil(() -> screen(main) instanceof AudioAlertsFragment
                && ((SwitchCompat) screenView(main, R.id.fragment_audio_alert_toggle)).isChecked());
        ((SwitchCompat) screenView(main, R.id.fragment_audio_alert_toggle)).performClick();
        HardBrakeDataStoreManager store = HardBrakeDataStoreManager.get(app);
        AppStartTest.idleUntil(() -> !userWantsAlerts(store));
        assertFalse(userWantsAlerts(store));
        // a later hard brake plays no sound
        Object lastFocusRequest = shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest();
        engineHardBrake("brake-2");
        AppStartTest.idleUntil(() -> false);
        assertSame(lastFocusRequest, shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest());
    }

    @Test
    @Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.OptOutReminderWithoutLabels")
    public void optOutReminderWithoutItsLabelsPostsNothing() throws Exception {
        configure("audio_alerts_config", "[{\"alert_id\":\"hard_braking\",\"default_to_on\":true}]");
        configure("Hba opt out supported", true);
        grantOnboarding();
        signIn(EMAIL);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStartTest.idleUntil(splash::isFinishing);

        // the reminder's alarm fires while the marketing materials hold no opt-out labels: nothing is posted
        new OptOutReceiver().onReceive(app, new Intent());
        idle();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(51));
    }

    @Test
    @Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ServerAudioAlertConfig")
    public void serverAudioAlertThatIsNotValidIsIgnoredAndAValidOneIsStored() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            HardBrakeDataStoreManager store = HardBrakeDataStoreManager.get(app);
            String key = app.getString(R.string.audioAlertKey);
            // an entry without its default, then the valid one that turns the alert on
            store.updateServerConfig(new JSONObject().put(key, "[{\"alert_id\":\"hard_braking\"}]"));
            store.updateServerConfig(new JSONObject().put(key, "[{\"alert_id\":\"hard_braking\",\"default_to_on\":true}]"));
            AppStartTest.idleUntil(() -> userWantsAlerts(store));
            assertTrue(userWantsAlerts(store));
            // a later default, sent after another alert's entry, is stored too
            store.updateServerConfig(new JSONObject().put(key, "[{\"alert_id\":\"speeding\",\"default_to_on\":true},"
                    + "{\"alert_id\":\"hard_braking\",\"default_to_on\":false}]"));
            AppStartTest.idleUntil(() -> !userWantsAlerts(store));
            assertFalse(userWantsAlerts(store));
            assertEquals(Collections.emptyList(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
