package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the summary routes of the app server, computed from the trips that TripsApi holds for the user:
 * the user summary that the dashboard and the SDK's AccountManager read (GET /mobile/v3/get_user_summary: score
 * the mean of the trips' scores, max_score 100, last_trip_rating the newest trip's star rating, trip_metrics the
 * counts and kilometres), the streaks (GET /mobile/v3/get_streaks for the session's user, GET
 * /api/v1/appusers/{id}/streaks for a family member, there by handle name with its links: for each handle the
 * current and the best run of trips whose star rating of that kind is full, 5) and the trip metrics by day (GET
 * /api/v1/usertripmetrics/{id}: the totals of TripMetric's names for each UTC day with trips, newest first). A
 * user's streaks and metrics are answered to the user and to those it shares its trips with (FamilySharingApi);
 * 403 else.
 */
public final class SummaryApi {

    static final double FULL_RATING = 5;

    /** The streak handles the app reads, and the star rating of a trip that each follows. */
    private static final String[][] HANDLES = {{"overall", "star_rating"}, {"accel", "star_rating_accel"},
            {"brake", "star_rating_brake"}, {"speeding", "star_rating_speeding"}, {"turn", "star_rating_turn"},
            {"distraction", "star_rating_phone_motion"}};

    /** The event counts of TripMetric, by the raw event codes they count (TripUtils' codes). */
    private static final Object[][] EVENT_COUNTS = {{"brake_events", new int[]{2}}, {"acceleration_events", new int[]{4}},
            {"turn_events", new int[]{3}}, {"speeding_events", new int[]{5}}, {"phone_motion_events", new int[]{1, 6}},
            {"phone_call_events", new int[]{7}}, {"tapping_events", new int[]{8}}};

    /** The seconds of TripMetric that a trip carries under the same names. */
    private static final String[] SECONDS = {"night_driving_seconds", "idle_seconds", "speeding_seconds", "phone_motion_seconds"};

    private final AppServer server;

    private SummaryApi(AppServer server) {
        this.server = server;
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        SummaryApi api = new SummaryApi(server);
        server.route("GET", "/mobile/v3/get_user_summary", api::userSummary)
                .route("GET", "/mobile/v3/get_streaks", r -> api.forUser(r, null, api::streaks))
                .route("GET", "/api/v1/appusers/{id}/streaks", r -> api.forUser(r, r.params.get("id"),
                        trips -> api.memberStreaks(r.params.get("id"), trips)))
                .route("GET", "/api/v1/usertripmetrics/{id}", r -> api.forUser(r, r.params.get("id"), api::tripMetrics));
    }

    private interface UserAnswer {
        JsonElement answer(List<JsonObject> trips);
    }

    /** The answer for the named user's trips (the session's user when none is named), if the session may read them. */
    private AppServer.Response forUser(AppServer.Request request, String named, UserAnswer answer) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        long userId = named == null ? me.shortUserId : Long.parseLong(named);
        FamilySharingApi family = FamilySharingApi.of(server);
        if (userId != me.shortUserId && (family == null || !family.sharesTrips(userId, me.shortUserId))) {
            return AppServer.Response.json(403, "{\"error_code_str\":\"SHARING_DISABLED\"}");
        }
        return AppServer.Response.json(200, answer.answer(TripsApi.of(server).trips(userId)).toString());
    }

    // ---- routes

    private AppServer.Response userSummary(AppServer.Request request) {
        return forUser(request, null, trips -> {
            double[] scoredTrips = scored(trips);
            int scored = (int) scoredTrips[0];
            double scoreSum = scoredTrips[1];
            double scoredKm = scoredTrips[2];
            JsonObject metrics = new JsonObject();
            metrics.addProperty("total_trips", trips.size());
            metrics.addProperty("user_score_trips", scored);
            metrics.addProperty("carfree_trips", 0);
            metrics.addProperty("user_score_km", scoredKm);
            JsonObject summary = new JsonObject();
            if (scored > 0) {
                summary.addProperty("score", scoreSum / scored);
            }
            summary.addProperty("max_score", 100);
            if (!trips.isEmpty() && trips.get(0).has("star_rating")) {
                summary.addProperty("last_trip_rating", Math.round(trips.get(0).get("star_rating").getAsDouble()));
            }
            summary.addProperty("competition_mode", false);
            summary.add("trip_metrics", metrics);
            return summary;
        });
    }

    private JsonElement streaks(List<JsonObject> newestFirst) {
        List<JsonObject> trips = new ArrayList<>(newestFirst);
        Collections.reverse(trips);
        JsonArray streaks = new JsonArray();
        for (String[] handle : HANDLES) {
            List<JsonObject> run = new ArrayList<>();
            List<JsonObject> best = new ArrayList<>();
            for (JsonObject trip : trips) {
                if (trip.has(handle[1]) && trip.get(handle[1]).getAsDouble() >= FULL_RATING) {
                    run.add(trip);
                    if (run.size() > best.size()) best = new ArrayList<>(run);
                } else {
                    run = new ArrayList<>();
                }
            }
            JsonObject bestRun = run(best);
            if (!best.isEmpty()) bestRun.addProperty("end_ts", TripsApi.iso(TripsApi.endMillis(best.get(best.size() - 1))));
            JsonObject streak = new JsonObject();
            streak.addProperty("handle", handle[0]);
            streak.add("current", run(run));
            streak.add("best", bestRun);
            streaks.add(streak);
        }
        JsonObject answer = new JsonObject();
        answer.add("streaks", streaks);
        return answer;
    }

    /** A family member's streaks as the v1 route answers them: each handle's runs under its name, with the links. */
    private JsonElement memberStreaks(String userId, List<JsonObject> newestFirst) {
        JsonObject byHandle = new JsonObject();
        for (JsonElement streak : streaks(newestFirst).getAsJsonObject().getAsJsonArray("streaks")) {
            JsonObject runs = streak.getAsJsonObject().deepCopy();
            byHandle.add(runs.remove("handle").getAsString(), runs);
        }
        JsonObject links = new JsonObject();
        links.addProperty("self", "/api/v1/appusers/" + userId + "/streaks");
        links.addProperty("user", "/api/v1/appusers/" + userId + "/");
        JsonObject answer = new JsonObject();
        answer.add("_links", links);
        answer.add("streaks", byHandle);
        answer.addProperty("user_id", Long.parseLong(userId));
        return answer;
    }

    private JsonElement tripMetrics(List<JsonObject> trips) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject trip : trips) {
            String date = day.format(new Date(TripsApi.startMillis(trip)));
            JsonObject metric = days.computeIfAbsent(date, k -> {
                JsonObject m = new JsonObject();
                m.addProperty("date", k);
                return m;
            });
            add(metric, "total_trips", 1);
            add(metric, "total_time_seconds", (TripsApi.endMillis(trip) - TripsApi.startMillis(trip)) / 1000.0);
            add(metric, "total_distance_km", number(trip, "distance_mapmatched_km"));
            for (String seconds : SECONDS) {
                add(metric, seconds, number(trip, seconds));
            }
            for (Object[] count : EVENT_COUNTS) {
                int n = 0;
                for (JsonElement event : trip.getAsJsonArray("events")) {
                    int type = event.getAsJsonObject().has("event_type") ? event.getAsJsonObject().get("event_type").getAsInt() : 0;
                    for (int code : (int[]) count[1]) {
                        if (type == code) n++;
                    }
                }
                add(metric, (String) count[0], n);
            }
        }
        JsonArray results = new JsonArray();
        days.values().forEach(results::add);
        JsonObject page = new JsonObject();
        page.addProperty("count", results.size());
        page.add("next", null);
        page.add("previous", null);
        page.add("results", results);
        return page;
    }

    // ---- helpers

    /** A run of trips, oldest first: its distance, duration, start and trip count. */
    private static JsonObject run(List<JsonObject> trips) {
        double km = 0;
        double seconds = 0;
        for (JsonObject trip : trips) {
            km += number(trip, "distance_mapmatched_km");
            seconds += (TripsApi.endMillis(trip) - TripsApi.startMillis(trip)) / 1000.0;
        }
        JsonObject run = new JsonObject();
        run.addProperty("distance", km);
        run.addProperty("duration", seconds / 60); // minutes, as the app's streak cards label it
        if (!trips.isEmpty()) run.addProperty("start_ts", TripsApi.iso(TripsApi.startMillis(trips.get(0))));
        run.addProperty("trip_count", trips.size());
        return run;
    }

    private static void add(JsonObject metric, String key, double value) {
        metric.addProperty(key, (metric.has(key) ? metric.get(key).getAsDouble() : 0) + value);
    }

    /** The trips that carry a score: their count, the sum of their scores and their kilometres. */
    static double[] scored(List<JsonObject> trips) {
        double[] scored = new double[3];
        for (JsonObject trip : trips) {
            if (trip.has("score")) {
                scored[0]++;
                scored[1] += trip.get("score").getAsDouble();
                scored[2] += number(trip, "distance_mapmatched_km");
            }
        }
        return scored;
    }

    private static double number(JsonObject trip, String key) {
        JsonElement e = trip.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
