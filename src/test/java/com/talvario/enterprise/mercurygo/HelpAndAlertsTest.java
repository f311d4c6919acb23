package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.HelpFragment;
import com.talvario.drivewell.features.alertCards.ui.ImproveScoreFragment;
import com.talvario.drivewell.features.alertCards.ui.TagFixDetailsFragment;
import com.talvario.drivewell.features.alertCards.ui.TagNotFixedFragment;
import com.talvario.drivewell.features.faq.ui.FAQFragment;
import com.talvario.drivewell.features.faq.ui.FaqItemFragment;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;

import appserver.TripsApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A score under the configured threshold brings the dashboard's low-score banner, which opens the improve-score
 * screen. The more tab's Help opens the FAQ, whose entry opens its page; Back three times leads to the more tab with
 * its menu. Notifications' deep links open the terms page and the tag-not-fixed screen (whose fix button opens the
 * fix details).
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.HelpAndAlertsTest")
public class HelpAndAlertsTest extends FeaturesAppTest {
    /** A notification's tap: DwApp opens with the deep link the push named. */
    private DwApp tapNotification(DwApp open, String targetView) throws InterruptedException {
        open.finish();
        Intent tap = new Intent().setComponent(new ComponentName(app, DwApp.class))
                .putExtra("com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION", targetView);
        DwApp main = Robolectric.buildActivity(DwApp.class, tap).setup().get();
        AppStartTest.idleUntil(() -> screen(main) != null && screen(main) != tabs(main) && screen(main).isResumed());
        return main;
    }

    @Test
    public void lowScoreBannerThenFaqTermsAndTagFix() throws Exception {
        configure("user_behavior_alert", "{\"user_score\":{\"enabled\":true,\"threshold\":60}}");
        configure("config_use_dynamic_faqs", true);
        configure("config_pref_show_options_menu_key", true);
        configure("config_dynamic_FAQs", "[{\"title\":\"How is my score made?\",\"handle\":\"FAQ_SCORE\"}]");
        material("FAQ_SCORE", "<p>From your trips</p>");
        material("IMPROVE_SCORE_TITLE", "Improve your score");
        material("TERMS_TRIAL", "<p>The terms</p>");
        JsonObject trip = new JsonObject();
        JsonObject start = new JsonObject();
        start.addProperty("ts", "2024-05-01T08:00:00Z");
        trip.add("start", start);
        trip.addProperty("score", 55);
        TripsApi.of(server).putTrip(1001, trip);
        DwApp main = startLoggedIn();

        // the score of 55 is under 60: the banner shows; it opens the improve-score screen
        AppStartTest.idleUntil(() -> tabPage(main, DashboardFragment.class) != null
                && tabPage(main, DashboardFragment.class).findViewById(R.id.low_score_notification).getVisibility() == View.VISIBLE);
        tabPage(main, DashboardFragment.class).findViewById(R.id.low_score_notification).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof ImproveScoreFragment && screen(main).isResumed());
        assertNotNull(text(screen(main).getView(), "Improve your score"));
        assertNotNull(text(screen(main).getView(), "60"));

        // the more tab's Help opens the FAQ, which lists the configured entry; it opens the entry's page
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStartTest.idleUntil(() -> tabs(main) != null && tabs(main).isResumed());
        moreEntry(main, "Help").performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof HelpFragment && screen(main).isResumed());
        screenView(main, R.id.help_faq).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof FAQFragment && screen(main).isResumed());
        DwApp faq = main;
        ListView entries = (ListView) screenView(faq, R.id.more_list);
        shadowOf(entries).performItemClick(0);
        AppStartTest.idleUntil(() -> screen(faq) instanceof FaqItemFragment && screen(faq).isResumed());
        WebView page = (WebView) screenView(faq, R.id.faq_web_view);
        assertEquals("<p>From your trips</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        // Back three times leads to the more tab, whose menu offers the manual trip
        for (int i = 0; i < 3; i++) {
            faq.onBackPressed();
            idle();
        }
        AppStartTest.idleUntil(() -> tabs(faq) != null && tabs(faq).isResumed());
        idle();
        MenuItem manualTrip = ((Toolbar) faq.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_manual_record);
        assertNotNull(manualTrip);
        assertTrue(manualTrip.isVisible());

        // the terms page shows the terms
        DwApp terms = tapNotification(faq, "TARGET_VIEW_TermsAndConditionsViewFragment");
        assertTrue(screen(terms) instanceof TermsAndConditionsViewFragment);
        assertEquals("<p>The terms</p>", shadowOf((WebView) screenView(terms, R.id.terms_web_view)).getLastLoadDataWithBaseURL().data);

        // the tag-not-fixed screen's fix button opens the fix details
        DwApp tag = tapNotification(terms, "TARGET_VIEW_TagNotFixedFragment");
        assertTrue(screen(tag) instanceof TagNotFixedFragment);
        screenView(tag, R.id.button1).performClick();
        AppStartTest.idleUntil(() -> screen(tag) instanceof TagFixDetailsFragment && screen(tag).isResumed());
        assertTrue(screen(tag) instanceof TagFixDetailsFragment);
    }
}
