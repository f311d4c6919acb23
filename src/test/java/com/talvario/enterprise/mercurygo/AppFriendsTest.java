package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.InviteFriendsFragment;
import com.talvario.drivewell.app.LeaderboardFragment;
import com.talvario.drivewell.app.VariableLeaderboardFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import appserver.CoreApi;
import appserver.FriendsApi;
import appserver.TripsApi;

/**
 * Another driver on the server who invited the user and drove; the leaderboard rows open their board:
 * the dashboard's invitation dialog accepts it at the server; the more menu's leaderboard lists the server's
 * boards with the user's rank; a row opens that board, ranked; the board's Add friend opens the invitation
 * screen, whose send reaches the server; the boards' add-friends item opens that screen too.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppFriendsTest")
public class AppFriendsTest extends FeaturesAppTest {

    @Test
    public void acceptsAnInvitationSeesTheBoardsAndInvitesAFriend() throws Exception {
        configure(app.getString(R.string.friendFeatureEnabledKey), true);
        configure(app.getString(R.string.hide_leaderboard_key), false);
        long me = account(EMAIL, "Dana", "Reed");
        long ann = account("ann@example.com", "Ann", "Lee");
        TripsApi.of(server).putTrip(me, trip(80, 30.0));
        TripsApi.of(server).putTrip(ann, trip(90, 12.0));
        FriendsApi.of(server).invite(ann, EMAIL);

        DwApp main = startLoggedIn();

        // the dashboard shows the invitation; accepting it makes the two friends at the server
        String title = app.getString(R.string.dash_friend_invite_title);
        idleUntil(() -> ShadowAlertDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))));
        AlertDialog invitation = (AlertDialog) ShadowAlertDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).findFirst().get();
        invitation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> FriendsApi.of(server).friendsOf(me).contains(ann));
        assertEquals(Set.of(ann), FriendsApi.of(server).friendsOf(me));

        // the more menu's leaderboard lists the boards with the user's rank: second on score, first on distance
        moreEntry(main, app.getString(R.string.more_option_title_leaderboard)).performClick();
        idleUntil(() -> screen(main) instanceof VariableLeaderboardFragment && boards(main) != null
                && boards(main).getAdapter() != null && boards(main).getAdapter().getCount() == 2);
        ListView boards = boards(main);
        String rank = app.getString(R.string.variable_leaderboard_ranking_positionless);
        assertEquals(java.util.List.of("Score", String.format(rank, 2)), Dashboards.texts(boards.getAdapter().getView(0, null, boards)));
        assertEquals(java.util.List.of("Distance", String.format(rank, 1)), Dashboards.texts(boards.getAdapter().getView(1, null, boards)));

        // the score board, ranked: Ann first, the user second
        boards.performItemClick(boards.getAdapter().getView(0, null, boards), 0, 0);
        idleUntil(() -> screen(main) instanceof LeaderboardFragment && screen(main).getView() != null);
        View board = screen(main).getView();
        assertEquals("2", ((TextView) board.findViewById(R.id.leaderboard_item_rank)).getText().toString());
        assertEquals("Dana Reed", ((TextView) board.findViewById(R.id.leaderboard_item_name)).getText().toString());
        ExpandableListView ranked = board.findViewById(R.id.leaderboard_content_view);
        assertEquals(2, ranked.getExpandableListAdapter().getGroupCount());
        assertEquals(java.util.List.of("1", "Ann Lee", "90.0"),
                Dashboards.texts(ranked.getExpandableListAdapter().getGroupView(0, false, null, ranked)).subList(0, 3));
        assertEquals(java.util.List.of("2", "Dana Reed", "80.0"),
                Dashboards.texts(ranked.getExpandableListAdapter().getGroupView(1, false, null, ranked)).subList(0, 3));

        // the board's Add friend opens the invitation screen; its send reaches the server
        MenuItem addFriend = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_add_friend);
        assertTrue(addFriend.isVisible());
        shadowOf(main).clickMenuItem(R.id.menu_add_friend);
        idleUntil(() -> screen(main) instanceof InviteFriendsFragment && screen(main).getView() != null);
        ((TextView) screenView(main, R.id.et_email_address)).setText("bob@example.com");
        screenView(main, R.id.btn_send_invites).performClick();
        idleUntil(() -> app.getString(R.string.invite_friend_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.invite_friend_sent), ShadowToast.getTextOfLatestToast());
        JsonObject sent = JsonParser.parseString(lastRequest("POST", "/mobile/v3/invite_friends").bodyText()).getAsJsonObject();
        assertEquals("bob@example.com", sent.getAsJsonArray("invitees").get(0).getAsJsonObject().get("email").getAsString());

        // back on the boards, their add-friends item opens the invitation screen too
        main.onBackPressed();
        idleUntil(() -> screen(main) instanceof LeaderboardFragment && screen(main).isResumed());
        main.onBackPressed();
        idleUntil(() -> screen(main) instanceof VariableLeaderboardFragment && screen(main).isResumed());
        shadowOf(main).clickMenuItem(R.id.addFriendsItem);
        idleUntil(() -> screen(main) instanceof InviteFriendsFragment && screen(main).getView() != null);
    }

    private static ListView boards(DwApp main) {
        return (ListView) screenView(main, R.id.variableLeaderboardListview);
    }

    private long account(String email, String first, String last) {
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("first_name", first);
        account.addProperty("last_name", last);
        CoreApi.of(server).putAccount(account);
        return CoreApi.of(server).shortUserId(email);
    }

    /** A processed trip of yesterday with its score and kilometres. */
    private static JsonObject trip(double score, double km) {
        long start = System.currentTimeMillis() - 86_400_000L;
        JsonObject trip = new JsonObject();
        trip.add("start", point(start));
        trip.add("end", point(start + 1_800_000L));
        trip.addProperty("distance_mapmatched_km", km);
        trip.addProperty("score", score);
        return trip;
    }

    private static JsonObject point(long millis) {
        JsonObject point = new JsonObject();
        point.addProperty("ts", java.time.Instant.ofEpochMilli(millis).toString());
        return point;
    }
}
