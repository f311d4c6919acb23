package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.FeedbackSurveyFragment;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.drivewell.app.impact.ImpactActivity;
import com.talvario.drivewell.app.impact.ImpactDetectedResponseFragment;
import com.talvario.drivewell.app.impact.ImpactReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Crash assistance (its legacy configuration: local notifications, the settings' opt-out
 * with its survey) in the company's configuration. A phone impact that the
 * SDK broadcasts locally (ACTION_IMPACT_DETECTED with the impact's id and time, as its recording coordinator sends
 * it) reaches the app's impact receiver, which posts the impact notification; a second impact replaces the first and
 * sets the retry alarm, whose firing posts the notification again. Its tap opens the main activity,
 * which shows the impact screen; the user's answer (yes, an impact) goes to the app server through the pass-through
 * requester, the retry alarm is cancelled and the answer's screen shows. Then the user turns crash
 * assistance off in the settings: its feedback survey opens with the configured question and all its answers; an
 * answer chosen and sent brings the thank-you dialog, whose button closes the survey.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ImpactResponseTest")
public class ImpactResponseTest extends FeaturesAppTest {

    private Notification impactNotification(NotificationManager notifications) {
        return shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> app.getString(R.string.uploadImpact).equals(String.valueOf(shadowOf(n).getContentTitle())))
                .findFirst().orElseThrow();
    }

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
        configure("mobileui:impact_config", "{'enabled': true, 'enable_local_notification': true, 'opt_out_config': "
                + "{'enabled': true, 'survey_config': {'content_key': 'mobileui:opt_out_survey'}}}");
        configure("mobileui:opt_out_survey", "{\"enabled\": true, \"max_times_to_show\": 2, \"content_key\": \"opt_out_feedback\"}");
        material("opt_out_feedback", "{\"title\": \"fb.title\", \"body\": \"fb.body\", \"items\": [\"fb.rarely\", \"fb.tracking\", \"fb.other\"], "
                + "\"placeholder\": \"fb.placeholder\", \"submit_button_title\": \"fb.send\", \"submit_dialog_title\": \"fb.dialog\", "
                + "\"submit_confirmation\": \"fb.thanks\", \"submit_done_button_title\": \"fb.done\", "
                + "\"analytics_identifier\": {\"screen\": \"opt_out_feedback\", \"submit_button\": \"send\", \"done_button\": \"done\"}}");
        material("fb.title", "Why did you turn crash assistance off?");
        material("fb.rarely", "I rarely drive");
        material("fb.tracking", "I don't want to be tracked");
        material("fb.other", "Something else");
        material("fb.send", "Send");
        material("fb.dialog", "Thank you");
        material("fb.thanks", "Your answer helps us");
        material("fb.done", "Done");
        DwApp main = startLoggedIn();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        impact(4241, System.currentTimeMillis() - 60_000);
        impact(4242, System.currentTimeMillis());
        // the SDK's own notices (such as GPS off) may stand beside it
        Notification posted = impactNotification(notifications);
        assertEquals(app.getString(R.string.uploadImpact), shadowOf(posted).getContentTitle().toString());
        assertEquals(app.getString(R.string.crashassist_called), shadowOf(posted).getContentText().toString());
        ShadowAlarmManager.ScheduledAlarm retry = retryAlarm();
        assertNotNull(retry);

        // the retry alarm posts the notification again
        notifications.cancelAll();
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(retry);
        idle();
        Notification again = impactNotification(notifications);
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

        // crash assistance turned off in the settings brings its survey; an answer is submitted
        moreEntry(main, "Settings").performClick();
        idleUntil(() -> screen(main) instanceof SettingsFragment && screenView(main, R.id.settings_crashassist_toggle) != null);
        CompoundButton crashAssist = (CompoundButton) screenView(main, R.id.settings_crashassist_toggle);
        assertTrue(crashAssist.isChecked());
        crashAssist.performClick();
        idleUntil(() -> screen(main) instanceof FeedbackSurveyFragment && screen(main).isResumed()
                && ((RecyclerView) screenView(main, R.id.options_list)).getChildCount() == 3);
        // the list lays out every answer
        assertEquals(java.util.List.of("I rarely drive", "I don't want to be tracked", "Something else"),
                Dashboards.texts(screenView(main, R.id.options_list)));
        assertFalse(main.isCrashAssistSettingToggleOn());
        assertEquals("Why did you turn crash assistance off?", ((TextView) screenView(main, R.id.title)).getText().toString());
        CheckBox rarely = ((RecyclerView) screenView(main, R.id.options_list)).getChildAt(0).findViewById(R.id.checkboxItem);
        assertEquals("I rarely drive", rarely.getText().toString());
        rarely.performClick();
        Button send = (Button) screenView(main, R.id.submit_button);
        assertEquals("Send", send.getText().toString());
        send.performClick();
        idle();
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you", shadowOf(thanks).getTitle().toString());
        assertEquals("Your answer helps us", shadowOf(thanks).getMessage().toString());
        thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> screen(main) instanceof SettingsFragment);
        assertTrue(screen(main) instanceof SettingsFragment);
    }
}
