package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DashboardFragment;
import com.talvario.drivewell.app.DwWebViewFragment;
import com.talvario.drivewell.app.SafetyReminderFragment;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.SafetyReminderController;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import appserver.ContentApi;
import appserver.TripsApi;

/**
 * With the safety reminder and the dashboard's speedometer card with its info button, a
 * user logs in; at the app's next start the dashboard puts the day's safety reminder in front of the drive (its
 * marketing text and button); the button goes on to the tabs and the reminder counts as shown for the day.
 * The speedometer card shows the user's current score, which the server gives from the user's scored trip, with its
 * labels; its info link opens the web content screen with the page its marketing material names.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.DashboardPromptsTest")
public class DashboardPromptsTest extends FeaturesAppTest {
    @Test
    public void theSafetyReminderThenTheSpeedoCardsInfoPage() throws Exception {
        material("SAFETY_REMINDERS", "<p>Put the phone away before you drive</p>");
        material("SAFETY_REMINDER_BUTTON_TEXT", "I will drive safely");
        JsonObject page = new JsonObject();
        page.addProperty("url", "https://drivers.example.com/speedometer");
        ContentApi.of(server).putMaterial("DASH_SPEEDO_CARD_INFO_LINK", page);
        JsonObject trip = new JsonObject();
        JsonObject start = new JsonObject();
        start.addProperty("ts", "2024-05-01T08:00:00Z");
        trip.add("start", start);
        trip.addProperty("score", 82);
        TripsApi.of(server).putTrip(1001, trip);
        startLoggedIn();

        // the app's next start, before a drive
        shadowOf(app).clearNextStartedActivities();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        DwApp main = Robolectric.buildActivity(DwApp.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // the reminder before the drive
        idleUntil(() -> screen(main) instanceof SafetyReminderFragment && screen(main).isResumed());
        assertTrue(screen(main) instanceof SafetyReminderFragment);
        WebView content = (WebView) screenView(main, R.id.safety_reminder_content);
        assertEquals("<p>Put the phone away before you drive</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
        Button button = (Button) screenView(main, R.id.safety_reminder_button);
        assertEquals("I will drive safely", button.getText().toString());
        button.performClick();
        idleUntil(() -> tabPage(main, DashboardFragment.class) != null);
        assertFalse(SafetyReminderController.getInstance().shouldShowSafetyReminder(app));

        // the speedometer card shows the user's current score, from the scored trip, and its labels
        idleUntil(() -> DataCache.get().currentScore.getValue() != null);
        View dashboard = tabPage(main, DashboardFragment.class);
        assertEquals(List.of("82", "Driving score"), Dashboards.texts(dashboard.findViewById(R.id.score_layout)));
        assertEquals(List.of("1", "Scored trips"), Dashboards.texts(dashboard.findViewById(R.id.tripContainer)));
        assertEquals("Scored distance", Dashboards.texts(dashboard.findViewById(R.id.distanceContainer)).get(1));

        // the speedometer card's info link
        tabPage(main, DashboardFragment.class).findViewById(R.id.dash_speedo_card_info_button).performClick();
        idleUntil(() -> screen(main) instanceof DwWebViewFragment && screen(main).isResumed());
        WebView web = ((DwWebViewFragment) screen(main)).webView;
        assertEquals("https://drivers.example.com/speedometer", shadowOf(web).getLastLoadedUrl());
    }
}
