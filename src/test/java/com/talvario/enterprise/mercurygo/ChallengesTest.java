package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.features.challenges.ui.list.AllChallengesFragment;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Set;

import appserver.FeaturesApi;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The challenges tab lists the active challenge to join; its badge opens the
 * achievement popup; its details screen joins it (success popup); the dashboard's challenge card then shows it; from
 * the card its details screen leaves it after the confirmation and offers it to join again, with no error.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ChallengesTest")
public class ChallengesTest extends FeaturesAppTest {
    private static View dialog(DwApp main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    private static void dismiss(DwApp main, String tag) {
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).dismiss();
        idle();
    }

    @Test
    public void joinFromTheListThenLeaveFromTheDashboardCard() throws Exception {
        putSafeJune(null);
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);

        // the challenges tab lists the active challenge, not joined yet
        tabLayout.getTabAt(1).view.performClick();
        AppStartTest.idleUntil(() -> text(tabPage(main, AllChallengesFragment.class), "Safe June") != null);
        View list = tabPage(main, AllChallengesFragment.class);
        assertNotNull(text(list, "Not joined yet"));

        // its badge opens the achievement popup with the achievement's progress
        RecyclerView badges = list.findViewById(R.id.achievements_recycler_view);
        badges.getChildAt(0).performClick();
        AppStartTest.idleUntil(() -> dialog(main, "AchievementDialog") != null);
        assertNotNull(text(dialog(main, "AchievementDialog"), "Five safe trips"));
        assertNotNull(text(dialog(main, "AchievementDialog"), "2 of 5 trips"));
        dismiss(main, "AchievementDialog");

        // the card opens the details screen, whose button reads the server's text; it joins the challenge: the
        // server records it, the popup shows
        list.findViewById(R.id.tv_navigation).performClick();
        AppStartTest.idleUntil(() -> text(screen(main).getView(), "Drive safely in June") != null);
        assertEquals("Count me in", ((TextView) screenView(main, R.id.standard_button_text)).getText().toString());
        screenView(main, R.id.join_or_create_group_button).performClick();
        AppStartTest.idleUntil(() -> dialog(main, "ChallengesDialog") != null);
        assertEquals(Set.of(7), FeaturesApi.of(server).joinedBy("1001"));
        assertNotNull(text(dialog(main, "ChallengesDialog"), "You're in"));
        dismiss(main, "ChallengesDialog");
        main.getOnBackPressedDispatcher().onBackPressed();

        // the dashboard's challenge card shows the joined challenge
        AppStartTest.idleUntil(() -> tabPage(main, AllChallengesFragment.class) != null);
        ((TabLayout) tabs(main).getView().findViewById(R.id.sliding_tabs)).getTabAt(0).view.performClick();
        AppStartTest.idleUntil(() -> text(tabPage(main, DashboardFragment.class), "Safe June") != null);
        View dashboard = tabPage(main, DashboardFragment.class);
        assertNotNull(text(dashboard, "10 days left"));

        // from the card, the details screen leaves the challenge after the confirmation
        dashboard.findViewById(R.id.navigate_arrow).performClick();
        AppStartTest.idleUntil(() -> text(screen(main).getView(), "Drop out") != null);
        assertEquals("Drop out", ((TextView) screenView(main, R.id.btn_quit_challenge_text)).getText().toString());
        screenView(main, R.id.btn_quit_challenge_shadow).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(text(confirm.getWindow().getDecorView(), "Leave Safe June?"));
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idleUntil(() -> FeaturesApi.of(server).joinedBy("1001").isEmpty());
        assertTrue(FeaturesApi.of(server).joinedBy("1001").isEmpty());
        assertEquals("/api/v1/user_challenges/7", lastRequest("DELETE", "/api/v1/user_challenges/7").path);
        // the details screen offers the challenge to join again, and no error shows
        AppStartTest.idleUntil(() -> text(screen(main).getView(), "Count me in") != null);
        assertNotNull(text(screen(main).getView(), "Count me in"));
        assertEquals(confirm, ShadowDialog.getLatestDialog());
    }

    /** Puts Safe June (five safe trips to make, two made; completed at the given time, or not), its texts and switches. */
    private void putSafeJune(String completed) {
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        JsonObject challenge = new JsonObject();
        challenge.addProperty("id", 7);
        challenge.addProperty("handle", "SAFE_JUNE");
        challenge.addProperty("start_date", now.minus(2, ChronoUnit.DAYS).toString());
        challenge.addProperty("end_date", now.plus(10, ChronoUnit.DAYS).toString());
        challenge.addProperty("active", true);
        JsonObject data = new JsonObject();
        data.addProperty("goal", 5);
        data.addProperty("progress", 2);
        JsonObject trips = new JsonObject();
        trips.addProperty("type", "SAFE_TRIPS");
        trips.add("data", data);
        JsonArray achievements = new JsonArray();
        achievements.add(trips);
        challenge.add("required_achievements", achievements);
        challenge.addProperty("completed_date", completed);
        FeaturesApi.of(server).putChallenge(challenge);
        material("SAFE_JUNE_DASHBOARD_TITLE", "Safe June");
        material("SAFE_JUNE_DETAIL_DESCRIPTION", "Drive safely in June");
        material("CHALLENGE_LIST_NOT_JOINED", "Not joined yet");
        material("CHALLENGE_DETAIL_DAYS_LEFT", "{{number_of_days}} days left");
        material("CHALLENGE_DETAIL_JOIN_BUTTON_TEXT", "Count me in");
        material("CHALLENGE_JOIN_SUCCESS_POPUP_TITLE", "You're in");
        material("CHALLENGE_DETAIL_LEAVE_BUTTON_TEXT", "Drop out");
        material("CHALLENGE_DETAIL_LEAVE_POPUP_TITLE", "Leave Safe June?");
        material("SAFE_TRIPS_TITLE", "Five safe trips");
        material("SAFE_TRIPS_DETAIL_PROGRESS", "{{progress}} of {{goal}} trips");
        configure("client_challenges_hidden_key", true);
        configure("Gt dashboard card list", "[\"challenge\"]");
        configure("Crash assist tabs order", "[\"dashboard\",\"challenges\",\"more\"]");
    }

    /** The achievement popup, on show as the screen is recreated (a rotation), comes back with its texts. */
    @Test
    @Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AchievementPopupRecreated")
    public void achievementPopupOutlivesRecreation() throws Exception {
        putSafeJune(null);
        DwApp main = startLoggedIn();
        ((TabLayout) tabs(main).getView().findViewById(R.id.sliding_tabs)).getTabAt(1).view.performClick();
        AppStartTest.idleUntil(() -> text(tabPage(main, AllChallengesFragment.class), "Safe June") != null);
        ((RecyclerView) tabPage(main, AllChallengesFragment.class).findViewById(R.id.achievements_recycler_view)).getChildAt(0).performClick();
        AppStartTest.idleUntil(() -> dialog(main, "AchievementDialog") != null);
        DwApp again = recreate(main);
        AppStartTest.idleUntil(() -> dialog(again, "AchievementDialog") != null);
        assertNotNull(text(dialog(again, "AchievementDialog"), "Five safe trips"));
        assertNotNull(text(dialog(again, "AchievementDialog"), "2 of 5 trips"));
    }

    /** The dashboard's popup for a joined challenge that is completed comes back with its texts when the screen is recreated. */
    @Test
    @Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.CompletedPopupRecreated")
    public void completedPopupOutlivesRecreation() throws Exception {
        putSafeJune(Instant.now().toString());
        FeaturesApi.of(server).join("1001", 7);
        material("CHALLENGE_COMPLETED_POPUP_TITLE", "Well done");
        material("SAFE_JUNE_COMPLETED_POPUP_BODY", "Five safe trips made");
        DwApp main = startLoggedIn();
        AppStartTest.idleUntil(() -> completedPopup(main) != null);
        // the safety reminder, seen today, leaves the recreated dashboard on show
        com.talvario.drivewell.util.SafetyReminderController.getInstance().setSafetyReminderLastShown(app);
        DwApp again = recreate(main);
        AppStartTest.idleUntil(() -> completedPopup(again) != null);
        assertNotNull(text(completedPopup(again), "Well done"));
        assertNotNull(text(completedPopup(again), "Five safe trips made"));
    }

    /** The dashboard's popup for a completed challenge, or null. */
    private static View completedPopup(DwApp main) {
        Fragment f = tabs(main) == null ? null : tabs(main).getChildFragmentManager().findFragmentByTag("ChallengesDialog");
        return f == null ? null : f.getView();
    }
}
