package com.talvario.drivewell.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.util.List;

import appserver.CoreApi;
import appserver.FeaturesApi;
import appserver.RewardsApi;
import appserver.TripsApi;

/**
 * After a login the dashboard's cards show what the server holds for
 * the user, through the managers the login puts into DataCache: the latest trip, the leaderboard's categories with
 * the user's rank, the streaks the app lists by default, the latest overall score of the trends, the reward balance in
 * the configured units (its tap opens the rewards screen with it), and the user summary the group network manager
 * fetched is in DataCache; the leaderboard card's arrow opens the leaderboard, and the app's analytics logger takes
 * the tap; back on the dashboard the discount card shows the discount fetched meanwhile; and while the company configuration forces Bluetooth on, the app's Bluetooth
 * watcher turns it back on when it goes off; with network location off the dashboard shows its location warning, and a
 * provider turned on or off during the session shows or clears it at once (the SDK's device-state manager posts it); the
 * discount card opens the discount screen with the server's discount.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.cards.DashboardCardsTest")
public class DashboardCardsTest extends AppTest {
    private static final long DAY = 86_400_000L;

    @Test
    public void cardsShowTheUsersData() throws Exception {
        JsonObject rewardSettings = new JsonObject();
        rewardSettings.addProperty("reward_units", "$");
        Dashboards.configure(app, server, new int[]{R.string.dashboard_card_latest_trip, R.string.dashboard_card_leaderboard,
                        R.string.dashboard_card_streaks, R.string.dashboard_card_trends, R.string.dashboard_card_rewards,
                        R.string.dashboard_core_card_discounts},
                R.string.hide_leaderboard_key, false, R.string.gt_enable_rewards_card_dashboard, true,
                R.string.sbc_rewards_enabled_key, true, R.string.reward_settings_config, rewardSettings,
                "forces_bluetooth_on", true);
        long user = account(EMAIL);
        long other = account("other@example.com");
        long now = System.currentTimeMillis();
        TripsApi trips = TripsApi.of(server);
        trips.putTrip(user, trip(now - 2 * DAY, 12.5, 87));
        trips.putTrip(user, trip(now - DAY, 30.0, 91));
        trips.putTrip(other, trip(now - DAY, 80.0, 70));
        RewardsApi.of(server).credit(user, 12.5);
        JsonObject day = new JsonObject();
        day.addProperty("date", Instant.ofEpochMilli(now - DAY).toString());
        day.addProperty("overall", 91);
        day.addProperty("trips", 2);
        FeaturesApi.of(server).addScoreHistory(String.valueOf(user), day);
        JsonObject discount = new JsonObject();
        discount.addProperty("discount", 0.156);
        discount.addProperty("discount_unit", app.getString(R.string.discount_unit_percentage));
        FeaturesApi.of(server).addDiscount(String.valueOf(user), discount);

        org.robolectric.Shadows.shadowOf(app.getSystemService(android.location.LocationManager.class))
                .setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        DwApp main = startLoggedIn();

        // latest trip: the newer trip
        Dashboards.idleUntil(() -> Dashboards.texts(Dashboards.card(main, R.string.dashboard_card_latest_trip)).contains("30.0 km"));
        assertTrue(Dashboards.texts(Dashboards.card(main, R.string.dashboard_card_latest_trip)).contains("30.0 km"));
        // leaderboard: the user leads on score (89 against 70), is second on distance (42.5 km against 80 km)
        RecyclerView categories = Dashboards.card(main, R.string.dashboard_card_leaderboard).findViewById(R.id.scorebreakdown);
        Dashboards.idleUntil(() -> categories.getChildCount() == 2);
        assertEquals(List.of("1 of 2", "1 of 2", "Score"), Dashboards.texts(categories.getChildAt(0)));
        assertEquals(List.of("2 of 2", "2 of 2", "Distance"), Dashboards.texts(categories.getChildAt(1)));
        assertEquals("Leaderboard", Dashboards.texts(Dashboards.card(main, R.string.dashboard_card_leaderboard)).get(0));
        // streaks, in the order the app gives without one configured: acceleration, braking, speeding, each of both trips
        RecyclerView streakList = Dashboards.card(main, R.string.dashboard_card_streaks).findViewById(R.id.streak_list);
        Dashboards.idleUntil(() -> streakList.getChildCount() == 3);
        assertEquals("Streaks", Dashboards.texts(Dashboards.card(main, R.string.dashboard_card_streaks)).get(0));
        assertEquals(List.of("Smooth acceleration", "Best streak", "2 trips", "", "All time", "Current streak", "2 trips", "",
                "So far"), Dashboards.texts(streakList.getChildAt(0)));
        assertEquals("Smooth braking", Dashboards.texts(streakList.getChildAt(1)).get(0));
        assertEquals("No speeding", Dashboards.texts(streakList.getChildAt(2)).get(0));
        // trends: the latest overall score
        TextView overall = Dashboards.card(main, R.string.dashboard_card_trends).findViewById(R.id.trends_card_overall);
        Dashboards.idleUntil(() -> overall.getText().toString().endsWith(" 91"));
        assertEquals("Overall score 91", overall.getText().toString());
        // rewards: the balance in the configured units
        TextView balance = Dashboards.card(main, R.string.dashboard_card_rewards).findViewById(R.id.current_rewards);
        Dashboards.idleUntil(() -> "$12.50".equals(balance.getText().toString()));
        assertEquals("$12.50", balance.getText().toString());
        // the card opens the rewards screen with the balance (the configuration names no redeemable reward types)
        Dashboards.card(main, R.string.dashboard_card_rewards).findViewById(R.id.rewards_view).performClick();
        Dashboards.idleUntil(() -> screen(main) instanceof com.talvario.drivewell.app.RewardsFragment
                && "$12.50".equals(((TextView) screenView(main, R.id.reward_balance)).getText().toString()));
        assertEquals("$12.50", ((TextView) screenView(main, R.id.reward_balance)).getText().toString());
        main.onBackPressed();
        Dashboards.idleUntil(() -> tabs(main) != null && tabs(main).isResumed() && Dashboards.card(main, R.string.dashboard_card_leaderboard) != null
                && Dashboards.card(main, R.string.dashboard_card_leaderboard).isAttachedToWindow());
        // the user summary, fetched through the group network manager: the mean score of the two trips
        assertEquals(89.0f, com.talvario.drivewell.util.DataCache.get().usersummary.getValue().score, 0.01f);

        // the leaderboard card's arrow opens the leaderboard screen
        Dashboards.card(main, R.string.dashboard_card_leaderboard).findViewById(R.id.leaderboard_card_navigate_icon).performClick();
        Dashboards.idleUntil(() -> screen(main) instanceof com.talvario.drivewell.app.VariableLeaderboardFragment);
        assertTrue(screen(main) instanceof com.talvario.drivewell.app.VariableLeaderboardFragment);
        // the tap is an analytics event the app's logger took
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("AppAnalyticsLogger").stream().anyMatch(log ->
                log.msg.equals("Logged custom event button_tap on Screen: cmt_overview, with label: leaderboard_card and value: ")));

        // back on the dashboard, the discount card shows the discount the server gave
        main.onBackPressed();
        Dashboards.idleUntil(() -> tabs(main) != null && tabs(main).isResumed() && Dashboards.card(main, R.string.dashboard_core_card_discounts) != null
                && Dashboards.card(main, R.string.dashboard_core_card_discounts).isAttachedToWindow());
        TextView discountText = Dashboards.card(main, R.string.dashboard_core_card_discounts).findViewById(R.id.fragment_discount_card_text);
        assertTrue(discountText.getText().toString(), discountText.getText().toString().startsWith("16"));

        // Bluetooth turned off comes back on while the company configuration forces it on
        android.bluetooth.BluetoothAdapter bluetooth = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        bluetooth.disable();
        assertFalse(bluetooth.isEnabled());
        app.sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, android.bluetooth.BluetoothAdapter.STATE_OFF));
        AppTest.idle();
        assertTrue(bluetooth.isEnabled());

        // with network location off, the dashboard warns
        TextView locationWarning = main.findViewById(R.id.warning_gps);
        Dashboards.idleUntil(locationWarning::isShown);
        assertEquals("Turn on Wi-Fi to improve your location.", locationWarning.getText().toString());
        // a live change (the host sends PROVIDERS_CHANGED, as a device does): network location on, the warning goes;
        // GPS off, it shows; on again, it goes
        org.robolectric.shadows.ShadowLocationManager location =
                org.robolectric.Shadows.shadowOf(app.getSystemService(android.location.LocationManager.class));
        location.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        Dashboards.idleUntil(() -> !locationWarning.isShown());
        assertFalse(locationWarning.isShown());
        location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        Dashboards.idleUntil(locationWarning::isShown);
        assertEquals("Location settings", locationWarning.getText().toString());
        location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Dashboards.idleUntil(() -> !locationWarning.isShown());
        assertFalse(locationWarning.isShown());

        // the discount card opens the discount screen, which shows the discount the server gives
        Dashboards.card(main, R.string.dashboard_core_card_discounts).performClick();
        Dashboards.idleUntil(() -> screen(main) instanceof com.talvario.enterprise.mercurygo.DiscountInformationFragment
                && screenView(main, R.id.projected_discount) != null);
        TextView projected = screenView(main, R.id.projected_discount).findViewById(R.id.body);
        String shown = "16" + app.getString(R.string.discount_unit_percentage);
        Dashboards.idleUntil(() -> shown.contentEquals(projected.getText()));
        assertEquals(shown, projected.getText().toString());
    }

    private long account(String email) {
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        CoreApi.of(server).putAccount(account);
        return CoreApi.of(server).shortUserId(email);
    }

    /** A processed trip of half an hour, every star rating full. */
    public static JsonObject trip(long start, double km, double score) {
        JsonObject trip = new JsonObject();
        trip.add("start", point(start, 52.50, 13.40));
        trip.add("end", point(start + 1_800_000L, 52.60, 13.50));
        trip.addProperty("distance_mapmatched_km", km);
        trip.addProperty("score", score);
        for (String rating : new String[]{"star_rating", "star_rating_accel", "star_rating_brake", "star_rating_turn",
                "star_rating_speeding", "star_rating_phone_motion"}) {
            trip.addProperty(rating, 5);
        }
        return trip;
    }

    private static JsonObject point(long millis, double lat, double lon) {
        JsonObject point = new JsonObject();
        point.addProperty("ts", Instant.ofEpochMilli(millis).toString());
        point.addProperty("lat", lat);
        point.addProperty("lon", lon);
        return point;
    }
}
