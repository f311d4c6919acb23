package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerView;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.app.HelpFragment;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.drivewell.features.streaks.ui.details.StreaksFragment;
import com.talvario.drivewell.features.trends.ui.TrendsFragment;
import com.talvario.sdk.types.Profile;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import appserver.FeaturesApi;
import appserver.TripsApi;
import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * After the login the app's profile manager holds the account's profile;
 * the dashboard's trends card opens the score history by day; its streaks card opens the streaks of the user's trips,
 * best and current;
 * a logout from the settings screen resets the profile.
 * On the way: the user-profile service that refreshes the profile is one the app services launcher runs at
 * the Application's start; the streaks request goes through the app's PassThroughManager, at its
 * EndpointSpec.STREAKS path.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ProfileTrendsStreaksTest")
public class ProfileTrendsStreaksTest extends FeaturesAppTest {
    @SuppressWarnings("unchecked")
    @Test
    public void profileThenTrendsThenStreaks() throws Exception {
        configure("Gt dashboard card list", "[\"trends\",\"streaks\"]");
        dashboardCards(R.string.dashboard_card_trends, R.string.dashboard_card_streaks);
        configure("StreaksCardOrder", "{\"ScoreCardOrderDefaultKey\":[\"brake\"]}");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (int i = 0; i < 3; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("date", today.minusDays(3 - i).toString());
            day.addProperty("overall", 70 + 5 * i);
            day.addProperty("brake", 60 + 5 * i);
            day.addProperty("trips", 2);
            day.addProperty("cumulative_overall", 72 + i);
            day.addProperty("cumulative_brake", 62 + i);
            day.addProperty("cumulative_trips", 2 + 2 * i);
            FeaturesApi.of(server).addScoreHistory("1001", day);
        }
        for (int i = 0; i < 3; i++) {
            JsonObject trip = new JsonObject();
            JsonObject start = new JsonObject();
            start.addProperty("ts", today.minusDays(3 - i) + "T08:00:00Z");
            trip.add("start", start);
            JsonObject end = new JsonObject();
            end.addProperty("ts", today.minusDays(3 - i) + "T08:30:00Z");
            trip.add("end", end);
            trip.addProperty("score", 80);
            trip.addProperty("star_rating", 5);
            trip.addProperty("star_rating_brake", 5);
            trip.addProperty("distance_mapmatched_km", 12.0);
            TripsApi.of(server).putTrip(1001, trip);
        }
        DwApp main = startLoggedIn();

        // the login state goes true, the app's user-profile service refreshes the profile,
        // and the profile manager the app's screens are given holds the account's profile
        StateFlow<Profile> profile = (StateFlow<Profile>) ((DwFragment) screen(main)).profileManager.getProfile();
        AppStartTest.idleUntil(() -> profile.getValue() != null);
        assertEquals(EMAIL, profile.getValue().email);

        // the dashboard's trends card opens the trends screen with the score history the server holds
        AppStartTest.idleUntil(() -> text(tabPage(main, DashboardFragment.class), "80") != null);
        ((View) tabPage(main, DashboardFragment.class).findViewById(R.id.trends_card_title).getParent()).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof TrendsFragment && ((ViewGroup) screenView(main, R.id.trends_list)).getChildCount() == 2);
        ViewGroup rows = (ViewGroup) screenView(main, R.id.trends_list);
        assertNotNull(text(rows.getChildAt(0), "Overall"));
        assertNotNull(text(rows.getChildAt(1), "braking"));
        // each row shows its newest day's score and date
        assertEquals("70", ((TickerView) rows.getChildAt(1).findViewById(R.id.trend_score)).getText());
        assertNotNull(text(rows.getChildAt(1), new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(
                Date.from(today.minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant()))));

        // another screen over the trends screen and back: the trends screen's new view shows the rows again
        main.showFragment("HelpFragment");
        AppStartTest.idleUntil(() -> screen(main) instanceof HelpFragment && screen(main).isResumed());
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStartTest.idleUntil(() -> screen(main) instanceof TrendsFragment && screen(main).isResumed()
                && ((ViewGroup) screenView(main, R.id.trends_list)).getChildCount() == 2);
        assertEquals(2, ((ViewGroup) screenView(main, R.id.trends_list)).getChildCount());

        // back on the dashboard, the streaks card opens the streaks screen with the braking streak of 3 trips
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStartTest.idleUntil(() -> tabPage(main, DashboardFragment.class) != null
                && ((RecyclerView) tabPage(main, DashboardFragment.class).findViewById(R.id.streak_list)).getChildCount() > 0);
        tabPage(main, DashboardFragment.class).findViewById(R.id.streaks_card_layout).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof StreaksFragment
                && text(screenView(main, R.id.streaks_list), "36 km, 90 min") != null);
        View braking = screenView(main, R.id.streaks_list);
        assertNotNull(text(braking, app.getString(R.string.analyze_fragment_streaks_braking_title)));
        assertNotNull(text(braking, app.getResources().getQuantityString(R.plurals.analyze_fragment_streaks_total_trips_label, 3, 3)));
        assertNotNull(text(braking, "Best streak"));
        assertNotNull(text(braking, "Current streak"));

        // paused and resumed, the streaks screen handles no state again: its list keeps its adapter
        Fragment streaks = screen(main);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screenView(main, R.id.streaks_list)).getAdapter();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(streaks, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(streaks, Lifecycle.State.RESUMED).commitNow();
        idle();
        assertSame(adapter, ((RecyclerView) screenView(main, R.id.streaks_list)).getAdapter());

        // logged out from the settings screen, the login state goes false and the profile is reset
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStartTest.idleUntil(() -> tabs(main) != null && tabs(main).isResumed());
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).view.performClick();
        idle();
        ListView more = tabs(main).getSelectedFragment().getView().findViewById(R.id.ListViewMore);
        more.getAdapter().getView(more.getAdapter().getCount() - 1, null, more).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof SettingsFragment && screen(main).isResumed());
        screenView(main, R.id.settings_deauthorize_btn).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStartTest.idleUntil(() -> profile.getValue() == null);
        assertNull(profile.getValue());
    }
}
