/*
 * A Robolectric end-to-end check of the trips tab against the in-process test server: it seeds an
 * account and one drive, starts the app logged in, opens the second tab and waits for its list to
 * fill. It then checks the row's text, taps it and catches the intent that would open the details.
 * From that intent it builds the detail activity to check its rating, label and toolbar title.
 * point() makes the timestamped start and end positions of the seeded drive.
 */
package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.TripDetailActivity;
import com.talvario.sdk.types.ProcessedTripSummary;

import java.time.Instant;

import appserver.CoreApi;
import appserver.TripsApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The trips tab lists the user's trips from the server (date, distance, duration, label; the
 * SDK's trip list reaches the screen's bus handler); a tap on a trip opens its details screen with the trip's rating
 * and its label, under its title.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppTripsTest")
public class AppTripsTest extends AppTest {
    @Test
    public void tripsTabListsTheTripsAndATapOpensItsDetails() throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        // The drive starts an hour ago and ends 1,800,000 ms (30 minutes) later, which the row
        // shows as "30 min".
        long start = System.currentTimeMillis() - 3_600_000L;
        JsonObject drive = new JsonObject();
        drive.add("start", point(start, 52.50, 13.40));
        drive.add("end", point(start + 1_800_000L, 52.60, 13.50));
        // The map-matched distance of 18.0 is what the row renders as "18.0 km".
        drive.addProperty("distance_mapmatched_km", 18.0);
        drive.addProperty("score", 84);
        // This star rating of 4 is what the detail screen's RatingBar must show.
        drive.addProperty("star_rating", 4);
        // The id the server gives the stored drive, compared later with the summary carried by the
        // intent.
        String driveId = TripsApi.of(server).putTrip(CoreApi.of(server).shortUserId(EMAIL), drive).get("id").getAsString();

        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(1).view.performClick();
        ListView list = tabs(main).getSelectedFragment().getView().findViewById(R.id.listView);
        // The list fills after an asynchronous fetch, so the count is polled until the one row
        // arrives.
        AppStartTest.idleUntil(() -> list.getAdapter().getCount() == 1);

        // the row of the server's trip
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row to read.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("18.0 km", ((TextView) row.findViewById(R.id.trip_distance)).getText().toString());
        assertEquals("30 min", ((TextView) row.findViewById(R.id.trip_duration)).getText().toString());
        assertEquals("Driver", ((TextView) row.findViewById(R.id.trip_label_text)).getText().toString());

        // a tap opens the details of that trip
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        // Robolectric records the started intent instead of launching the activity, so the test
        // inspects it here.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(driveId, ((ProcessedTripSummary) details.getParcelableExtra("processedTripSummary")).driveId);
        // The detail activity is built by hand from the caught intent and taken through its
        // lifecycle with setup().
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class, details).setup().get();
        idle();
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals("Driver", ((TextView) detail.findViewById(R.id.classification_desc)).getText().toString());
        assertTrue(detail.findViewById(R.id.scorecardHolder).isShown());
        // The title is taken as the toolbar's first child view.
        TextView title = (TextView) ((Toolbar) detail.findViewById(R.id.ad_activity_toolbar)).getChildAt(0);
        assertTrue(title.isShown());
        assertEquals("Trip details", title.getText().toString());
    }

    private static JsonObject point(long millis, double lat, double lon) {
        JsonObject point = new JsonObject();
        // Instant.toString gives an ISO-8601 UTC timestamp, such as 2024-01-01T00:00:00Z.
        point.addProperty("ts", Instant.ofEpochMilli(millis).toString());
        point.addProperty("lat", lat);
        point.addProperty("lon", lon);
        return point;
    }
}
