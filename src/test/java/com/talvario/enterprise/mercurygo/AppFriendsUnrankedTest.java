/*
 * Checks that a user who gets no trip here can still open a leaderboard. The friend feature and
 * the leaderboards are switched on, and another account gets one scored trip on the test server.
 * The app then starts logged in, and the more menu's leaderboard entry opens the board list. Once
 * the list holds its two boards, the first is tapped, and its screen must show the no-rank text
 * and the blank view.
 */
package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.LeaderboardFragment;
import com.talvario.drivewell.app.VariableLeaderboardFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import appserver.CoreApi;
import appserver.TripsApi;

/**
 * AppFriendsTest's leaderboard for a user without a scored trip, whom the server's boards do not rank (no user_rank):
 * a row of the more menu's leaderboard opens its board with the blank view and no rank.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppFriendsUnrankedTest")
public class AppFriendsUnrankedTest extends FeaturesAppTest {

    @Test
    public void userWithoutScoredTripOpensABoard() throws Exception {
        configure(app.getString(R.string.friendFeatureEnabledKey), true);
        configure(app.getString(R.string.hide_leaderboard_key), false);
        JsonObject other = new JsonObject();
        other.addProperty("email", "ann@example.com");
        CoreApi.of(server).putAccount(other);
        JsonObject trip = new JsonObject();
        // The trip starts 86,400,000 ms (one day) before now and ends 1,800,000 ms (30 minutes)
        // after that; Instant.toString writes both as ISO-8601 UTC stamps.
        long start = System.currentTimeMillis() - 86_400_000L;
        JsonObject from = new JsonObject();
        from.addProperty("ts", java.time.Instant.ofEpochMilli(start).toString());
        JsonObject to = new JsonObject();
        to.addProperty("ts", java.time.Instant.ofEpochMilli(start + 1_800_000L).toString());
        trip.add("start", from);
        trip.add("end", to);
        trip.addProperty("distance_mapmatched_km", 12.0);
        trip.addProperty("score", 90);
        // The trip is filed under the other account's short user id, so the logged-in account
        // stays without one.
        TripsApi.of(server).putTrip(CoreApi.of(server).shortUserId("ann@example.com"), trip);

        DwApp main = startLoggedIn();
        moreEntry(main, app.getString(R.string.more_option_title_leaderboard)).performClick();
        // The adapter's count is awaited as well as the fragment, since the list can be on screen
        // before its boards arrive.
        idleUntil(() -> screen(main) instanceof VariableLeaderboardFragment && boards(main) != null
                && boards(main).getAdapter() != null && boards(main).getAdapter().getCount() == 2);
        ListView boards = boards(main);
        // performItemClick takes a row view, so the adapter builds row 0 here with no view to
        // recycle.
        boards.performItemClick(boards.getAdapter().getView(0, null, boards), 0, 0);
        idleUntil(() -> screen(main) instanceof LeaderboardFragment && screen(main).getView() != null);
        View board = screen(main).getView();
        assertEquals(app.getString(R.string.leaderboard_item_none), ((TextView) board.findViewById(R.id.leaderboard_item_rank)).getText().toString());
        assertEquals(View.VISIBLE, board.findViewById(R.id.leaderboard_blank_view).getVisibility());
    }

    private static ListView boards(DwApp main) {
        return (ListView) screenView(main, R.id.variableLeaderboardListview);
    }
}
