package com.talvario.drivewell.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.api.database.DbAccessLayer;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.app.TripDetailActivity;
import com.talvario.drivewell.widgets.AppExperienceDialog;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Instant;

import appserver.AppServer;
import appserver.CoreApi;
import appserver.TripsApi;

/**
 * With the V1 API on, the trip list that the dashboard's latest-trip card loads brings the user's
 * drives from the server into the local trip cache (drive, way points, events; TripDetailActivity reads the drive
 * from there); a user who has driven is asked about the app on the dashboard and a happy answer leads to the store
 * page; tapping the card opens the trip details of that drive.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.api.LatestTripTest")
public class LatestTripTest extends AppTest {
    @Test
    public void tripListFillsTheTripCacheThatTripDetailsRead() throws Exception {
        JsonObject experience = new JsonObject();
        experience.addProperty(app.getString(R.string.app_experience_dialog_show_on_dashboard_enabled), true);
        JsonObject tracker = new JsonObject();
        tracker.addProperty(app.getString(R.string.ga_key_abtest), true);
        Dashboards.configure(app, server, new int[]{R.string.dashboard_card_latest_trip}, 0x7f120771, true,
                R.string.app_experience_dialog_enabled, experience.toString(), R.string.ga_tracker_config_key, tracker.toString());
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        long now = System.currentTimeMillis();
        JsonObject trip = TripsApi.of(server).putTrip(CoreApi.of(server).shortUserId(EMAIL), trip(now - 3_600_000L));
        String driveId = trip.get("id").getAsString();

        DwApp main = startLoggedIn();

        Dashboards.idleUntil(() -> received("/api/v1/drives/" + driveId) && cached(driveId) != null);
        DriveDetailsNew cached = cached(driveId);
        assertEquals(18.0f, cached.driveV1.distanceMapmatchedKm, 0.001f);
        assertEquals(2, cached.wayPointsV1List.size());
        assertEquals(1, cached.eventsList.size());
        assertEquals(2, (int) cached.eventsList.get(0).event_type);

        // a user who has driven is asked about the app; a happy answer invites a store rating, which opens the
        // store's page of the app
        Dashboards.idleUntil(() -> dialog(main, AppExperienceDialog.TAG) != null);
        dialog(main, AppExperienceDialog.TAG).findViewById(R.id.happy_button).performClick();
        Dashboards.idleUntil(() -> dialog(main, "RatingInviteDialog") != null);
        Intent store = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + app.getPackageName()));
        android.content.pm.ResolveInfo storeApp = new android.content.pm.ResolveInfo();
        storeApp.activityInfo = new android.content.pm.ActivityInfo();
        storeApp.activityInfo.packageName = "store";
        storeApp.activityInfo.name = "store.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        dialog(main, "RatingInviteDialog").findViewById(R.id.yes_btn).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(store.getData(), opened.getData());

        Dashboards.card(main, R.string.dashboard_card_latest_trip).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(TripDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(driveId, ((com.talvario.sdk.types.ProcessedTripSummary) details.getParcelableExtra("processedTripSummary")).driveId);
    }

    /** The drive as the trip cache holds it (read off the main thread, as the app does), or null. */
    private DriveDetailsNew cached(String driveId) {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor()
                    .submit(() -> new DbAccessLayer(app).getJoinedDriveForId(driveId)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog of the dialog fragment shown under the tag, or null. */
    private static android.app.Dialog dialog(DwApp main, String tag) {
        androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    private boolean received(String path) {
        for (AppServer.Request request : server.received()) {
            if (request.path.equals(path) || request.path.equals(path + "/")) {
                return true;
            }
        }
        return false;
    }

    /** A processed trip of half an hour with two way points and a hard brake. */
    private static JsonObject trip(long start) {
        JsonObject trip = new JsonObject();
        trip.add("start", point(start, 52.50, 13.40));
        trip.add("end", point(start + 1_800_000L, 52.60, 13.50));
        trip.addProperty("distance_mapmatched_km", 18.0);
        trip.addProperty("score", 84);
        trip.addProperty("star_rating", 4);
        JsonArray wayPoints = new JsonArray();
        wayPoints.add(wayPoint(start, 52.50, 13.40));
        wayPoints.add(wayPoint(start + 1_800_000L, 52.60, 13.50));
        trip.add("way_points", wayPoints);
        JsonArray events = new JsonArray();
        JsonObject brake = point(start + 600_000L, 52.55, 13.45);
        brake.addProperty("event_type", 2);
        brake.addProperty("value", 0.4);
        brake.addProperty("is_severe", false);
        brake.addProperty("minor", false);
        brake.addProperty("speed_kmh", 50.0);
        brake.addProperty("duration_sec", 2.0);
        brake.addProperty("speed_delta_kmh", 20.0);
        brake.addProperty("duration_for_speed_delta_sec", 2.0);
        brake.addProperty("turn_dps", 0.0);
        brake.addProperty("speed_limit_kmh", 50.0);
        events.add(brake);
        trip.add("events", events);
        return trip;
    }

    private static JsonObject wayPoint(long millis, double lat, double lon) {
        JsonObject wayPoint = point(millis, lat, lon);
        wayPoint.addProperty("avg_moving_speed_kmh", 40.0);
        wayPoint.addProperty("max_speed_kmh", 55.0);
        wayPoint.addProperty("speed_limit_kmh", 50.0);
        wayPoint.addProperty("phone_motion", 0);
        wayPoint.add("display_code", new JsonArray());
        wayPoint.addProperty("prepended", false);
        return wayPoint;
    }

    private static JsonObject point(long millis, double lat, double lon) {
        JsonObject point = new JsonObject();
        point.addProperty("ts", Instant.ofEpochMilli(millis).toString());
        point.addProperty("lat", lat);
        point.addProperty("lon", lon);
        return point;
    }
}
