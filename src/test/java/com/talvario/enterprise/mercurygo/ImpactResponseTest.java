package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.impact.ImpactActivity;
import com.talvario.drivewell.app.impact.ImpactDetectedResponseFragment;
import com.talvario.drivewell.app.impact.ImpactReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * P10-33, P10-44: crash assistance with local notifications in the company's configuration. A phone impact that the
 * SDK broadcasts locally (ACTION_IMPACT_DETECTED with the impact's id and time, as its recording coordinator sends
 * it) reaches the app's impact receiver, which posts the impact notification; a second impact replaces the first and
 * sets the retry alarm, whose firing posts the notification again. Its tap opens the main activity,
 * which shows the impact screen; the user's answer (yes, an impact) goes to the app server through the pass-through
 * requester (P10-44), the retry alarm is cancelled and the answer's screen shows.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ImpactResponseTest")
public class ImpactResponseTest extends FeaturesAppTest {

    private void impact(long id, long timestamp) {
        JsonObject impact = new JsonObject();
        impact.addProperty("id", id);
        impact.addProperty("timestamp", timestamp);
        Intent detected = new Intent(ImpactReceiver.ACTION_IMPACT_DETECTED);
        detected.putExtra("com.talvario.extra.EXTRA_IMPACT_JSON", impact.toString());
        LocalBroadcastManager.getInstance(app).sendBroadcast(detected);
        idle();
    }

    private ShadowAlarmManager.ScheduledAlarm retryAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (alarm.operation != null && ImpactReceiver.ACTION_RETRY_IMPACT_NOTIFICATION.equals(
                    shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void theAnswerToAnImpactReachesTheServer() throws Exception {
        configure("mobileui:crash_assist_config", "{'enabled': true, 'enable_local_notification': true}");
        startLoggedIn();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        impact(4241, System.currentTimeMillis() - 60_000);
        impact(4242, System.currentTimeMillis());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.uploadImpact), shadowOf(posted).getContentTitle().toString());
        assertEquals(app.getString(R.string.crashassist_called), shadowOf(posted).getContentText().toString());
        ShadowAlarmManager.ScheduledAlarm retry = retryAlarm();
        assertNotNull(retry);

        // the retry alarm posts the notification again
        notifications.cancelAll();
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(retry);
        idle();
        assertEquals(1, shadowOf(notifications).size());
        Notification again = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.crashassist_called), shadowOf(again).getContentText().toString());

        // its tap opens the main activity, which shows the impact screen
        shadowOf(app).clearNextStartedActivities();
        again.contentIntent.send();
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".action.START_MAIN_ACTIVITY", open.getAction());
        Robolectric.buildActivity(DwApp.class, open).setup();
        idle();
        Intent impactScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(ImpactActivity.class.getName(), impactScreen.getComponent().getClassName());
        ImpactActivity screen = Robolectric.buildActivity(ImpactActivity.class, impactScreen).setup().get();
        idle();

        screen.findViewById(R.id.yesButton).performClick();
        idleUntil(() -> lastRequest("POST", "/mobile/v3/verify_impact") != null);
        JsonObject answer = JsonParser.parseString(lastRequest("POST", "/mobile/v3/verify_impact").bodyText()).getAsJsonObject();
        assertEquals(4242, answer.get("impact_id").getAsLong());
        assertTrue(answer.get("user_verified").getAsBoolean());
        assertNull(retryAlarm());
        assertFalse(ImpactManager.getInstance(app).hasImpact());
        idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ImpactDetectedResponseFragment);
        assertEquals(app.getString(R.string.no_help_needed),
                ((TextView) screen.findViewById(R.id.titleTextView)).getText().toString());
    }
}
