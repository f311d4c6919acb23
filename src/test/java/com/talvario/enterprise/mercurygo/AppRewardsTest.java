package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DistractionSummaryFragment;
import com.talvario.drivewell.app.RewardsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.util.List;

import appserver.CoreApi;
import appserver.RewardsApi;
import appserver.TripsApi;

/**
 * A user with phone distractions in this week's and last week's trips and a reward balance:
 * the dashboard's distraction card opens the distraction summary, whose weekly trend compares the week's
 * distractions with last week's and whose latest trip card shows that trip's phone time and count; the
 * more menu's rewards screen shows the balance; a brand's amount is claimed at the server and the balance left is
 * shown.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppRewardsTest")
public class AppRewardsTest extends FeaturesAppTest {
    private static final long MINUTE = 60_000L;

    @Test
    public void distractionTrendThenRewardClaim() throws Exception {
        configure(app.getString(R.string.enableDistractionContentKey), true);
        configure(app.getString(R.string.drivemachine_enable_summaries), true);
        configure(app.getString(0x7f120771), true); // the V1 API: each trip list fills the app's trip cache
        long me = putRewards();
        long now = System.currentTimeMillis();
        TripsApi.of(server).putTrip(me, trip(now - 40 * MINUTE, 2)); // this week: two distractions, a minute in all
        TripsApi.of(server).putTrip(me, trip(now - 7 * 24 * 60 * MINUTE, 1)); // last week: one

        DwApp main = startLoggedIn();

        // a look at the trips tab brings the trip summaries; then the dashboard's distraction card opens the
        // distraction summary, whose weekly trend counts the week's distractions against last week's
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(1).view.performClick();
        idle();
        tabLayout.getTabAt(0).view.performClick();
        idleUntil(() -> Dashboards.card(main, R.string.dashboard_card_distraction) != null
                && Dashboards.card(main, R.string.dashboard_card_distraction).isAttachedToWindow());
        assertEquals("Phone use this week", Dashboards.texts(Dashboards.card(main, R.string.dashboard_card_distraction)).get(0));
        Dashboards.card(main, R.string.dashboard_card_distraction).findViewById(R.id.distraction_card_inner_layout).performClick();
        idleUntil(() -> screen(main) instanceof DistractionSummaryFragment && screenView(main, R.id.weekly_trend) != null
                && Dashboards.texts(screenView(main, R.id.weekly_trend)).contains(app.getString(R.string.distraction_week_summary, 2, 1)));
        assertEquals(List.of(app.getString(R.string.distraction_week_summary, 2, 1), app.getString(R.string.distraction_trend_more, 1)),
                Dashboards.texts(screenView(main, R.id.weekly_trend)));
        // and its latest trip card, from the trip the app keeps: the phone time and count of that trip
        idleUntil(() -> "2".equals(text(main, R.id.summary_count)));
        assertEquals(app.getString(R.string.within_a_minute_or_two, 1, 0), text(main, R.id.summary_duration));
        assertEquals("2", text(main, R.id.summary_count));

        // the more menu's rewards screen shows the balance
        main.onBackPressed();
        idleUntil(() -> tabs(main) != null && tabs(main).isResumed());
        moreEntry(main, app.getString(R.string.more_option_title_reward_status)).performClick();
        idleUntil(() -> screen(main) instanceof RewardsFragment && "$30.00".equals(text(main, R.id.reward_balance))
                && list(main).getChildCount() == 1);
        assertEquals("$30.00", text(main, R.id.reward_balance));

        // the brand, its amount, then the claim: the server takes it and the screen shows the balance left
        list(main).getChildAt(0).findViewById(R.id.rewards_image).performClick();
        idleUntil(() -> list(main).getChildCount() == 1 && list(main).getChildAt(0).findViewById(R.id.rewards_value_button) != null);
        list(main).getChildAt(0).findViewById(R.id.rewards_value_button).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(RewardsFragment.RewardsDialog.TAG) != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(RewardsFragment.RewardsDialog.TAG)).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> RewardsApi.of(server).claims(me).size() == 1 && "$5.00".equals(text(main, R.id.reward_balance)));
        JsonObject claim = RewardsApi.of(server).claims(me).get(0).getAsJsonObject();
        assertEquals("U123", claim.get("reward_name").getAsString());
        assertEquals(25.0, claim.get("value").getAsDouble(), 0.001);
        assertEquals("$5.00", text(main, R.id.reward_balance));
    }

    /** The redeem dialog, on show as the screen is recreated (a rotation), comes back with its brand and amount and claims. */
    @Test
    @Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.RedeemDialogRecreated")
    public void redeemDialogOutlivesRecreation() throws Exception {
        long me = putRewards();
        DwApp main = startLoggedIn();
        moreEntry(main, app.getString(R.string.more_option_title_reward_status)).performClick();
        idleUntil(() -> screen(main) instanceof RewardsFragment && "$30.00".equals(text(main, R.id.reward_balance))
                && list(main).getChildCount() == 1);
        list(main).getChildAt(0).findViewById(R.id.rewards_image).performClick();
        idleUntil(() -> list(main).getChildCount() == 1 && list(main).getChildAt(0).findViewById(R.id.rewards_value_button) != null);
        list(main).getChildAt(0).findViewById(R.id.rewards_value_button).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(RewardsFragment.RewardsDialog.TAG) != null);

        DwApp again = recreate(main);
        idleUntil(() -> "$30.00".equals(text(again, R.id.reward_balance)));
        AlertDialog dialog = (AlertDialog) ((DialogFragment) again.getSupportFragmentManager()
                .findFragmentByTag(RewardsFragment.RewardsDialog.TAG)).getDialog();
        assertNotNull(text(dialog.getWindow().getDecorView(), "Coffee to go"));
        assertNotNull(text(dialog.getWindow().getDecorView(), "Value: $25.00"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> RewardsApi.of(server).claims(me).size() == 1 && "$5.00".equals(text(again, R.id.reward_balance)));
        assertEquals("$5.00", text(again, R.id.reward_balance));
    }

    private static String text(DwApp main, int id) {
        View view = screenView(main, id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static RecyclerView list(DwApp main) {
        return (RecyclerView) screenView(main, R.id.rewards_list);
    }

    /** A trip of half an hour with the phone moved the given times, 30 s each. */
    private static JsonObject trip(long start, int distractions) {
        JsonObject trip = new JsonObject();
        trip.add("start", point(start));
        trip.add("end", point(start + 30 * MINUTE));
        trip.addProperty("distance_mapmatched_km", 15.0);
        trip.addProperty("score", 80);
        trip.addProperty("phone_motion_seconds", 30.0 * distractions);
        JsonArray events = new JsonArray();
        for (int i = 0; i < distractions; i++) {
            JsonObject phone = point(start + (i + 1) * 5 * MINUTE);
            phone.addProperty("event_type", 6);
            phone.addProperty("value", 0.0);
            phone.addProperty("is_severe", false);
            phone.addProperty("minor", false);
            phone.addProperty("speed_kmh", 40.0);
            phone.addProperty("duration_sec", 30.0);
            phone.addProperty("speed_delta_kmh", 0.0);
            phone.addProperty("duration_for_speed_delta_sec", 0.0);
            phone.addProperty("turn_dps", 0.0);
            phone.addProperty("speed_limit_kmh", 50.0);
            events.add(phone);
        }
        trip.add("events", events);
        return trip;
    }

    private static JsonObject point(long millis) {
        JsonObject point = new JsonObject();
        point.addProperty("ts", Instant.ofEpochMilli(millis).toString());
        point.addProperty("lat", 52.5);
        point.addProperty("lon", 13.4);
        return point;
    }

    /** Turns rewards on (gift cards of 10 or 25 dollars), with the user's account credited 30 and one brand; returns the user's id. */
    private long putRewards() {
        configure(app.getString(R.string.config_pref_rewards_enable_switch), true);
        configure(app.getString(R.string.reward_settings_config), "{'reward_units': '$', 'allowed_reward_amounts': ['10', '25']}");
        configure(app.getString(R.string.reward_card_config),
                "{'redeemable_reward_types': ['" + app.getString(R.string.rewards_gift_card_type) + "']}");
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        long me = CoreApi.of(server).shortUserId(EMAIL);
        RewardsApi.of(server).credit(me, 30);
        RewardsApi.of(server).putBrand(com.talvario.drivewell.cards.NewRewardTest.brand());
        return me;
    }
}
