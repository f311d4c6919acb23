package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the trip routes of the app server: the processed trips of each account, as the SDK's trip list
 * (GET /mobile/v3/get_trip_list: {"trips": [...]} in ProcessedTripSummary's names), a drive's detail (GET
 * /api/v1/drives/{id}, with or without the closing slash: the drive as DriveObj reads it, with its way_points and
 * events) and its map (GET /mobile/v3/get_map_data?drive_id=: MapScoredTrip, the bounding box computed from the
 * way points, each event's type named from its raw code as TripUtils maps them). The drive list (GET
 * /api/v1/drives/?user_id=) is FamilySharingApi's route, which answers from {@link #driveLinks}.
 * A trip is the server's result of an upload, which no file shows how to compute: a test puts it in with
 * {@link #putTrip} (the drive in the server's names: id, start/end {ts, lat, lon}, distance_mapmatched_km, score,
 * star_rating*, way_points, events {event_type: raw code, ...}); the routes answer the trips of the session's
 * account, and another user's drive only where FamilySharingApi says that user shares trips with it (403 else,
 * the code GroupNetworkManager reads as sharing turned off).
 */
public final class TripsApi {

    private static final Map<AppServer, TripsApi> INSTALLED = new ConcurrentHashMap<>();

    /** The fields of a drive that the SDK's trip list carries besides drive_id, start and end. */
    private static final String[] SUMMARY_FIELDS = {"distance_mapmatched_km", "score", "star_rating",
            "star_rating_accel", "star_rating_brake", "star_rating_turn", "star_rating_speeding",
            "star_rating_phone_motion", "passenger_star_rating", "tag_only"};

    private final AppServer server;
    private final Map<Long, List<JsonObject>> trips = new LinkedHashMap<>();

    private TripsApi(AppServer server) {
        this.server = server;
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        TripsApi api = new TripsApi(server);
        INSTALLED.put(server, api);
        server.route("GET", "/mobile/v3/get_trip_list", api::tripList)
                .route("GET", "/api/v1/drives/{id}", api::drive)
                .route("GET", "/api/v1/drives/{id}/", api::drive)
                .route("GET", "/mobile/v3/get_map_data", api::mapData);
    }

    /** The routes installed on the server, for tests to put trips in. */
    public static TripsApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /**
     * Adds (or, for a known id, replaces) a processed trip of the user. The server gives it an id when it has
     * none, the user's id, hide false, empty way_points and events, and a version that a replacement raises.
     */
    public synchronized JsonObject putTrip(long shortUserId, JsonObject drive) {
        JsonObject trip = drive.deepCopy();
        if (!trip.has("id")) {
            trip.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        }
        trip.addProperty("user_id", shortUserId);
        if (!trip.has("hide")) trip.addProperty("hide", false);
        if (!trip.has("tag_only")) trip.addProperty("tag_only", false);
        if (!trip.has("way_points")) trip.add("way_points", new JsonArray());
        if (!trip.has("events")) trip.add("events", new JsonArray());
        List<JsonObject> list = trips.computeIfAbsent(shortUserId, k -> new ArrayList<>());
        int version = 1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).get("id").getAsString().equals(trip.get("id").getAsString())) {
                version = list.get(i).get("version").getAsInt() + 1;
                list.remove(i);
            }
        }
        trip.addProperty("version", version);
        list.add(trip);
        return trip.deepCopy();
    }

    /** The user's trips, newest first. */
    synchronized List<JsonObject> trips(long shortUserId) {
        List<JsonObject> list = new ArrayList<>(trips.getOrDefault(shortUserId, new ArrayList<>()));
        list.sort(Comparator.comparingLong((JsonObject t) -> startMillis(t)).reversed());
        return list;
    }

    /**
     * The page of the user's drive links that /api/v1/drives/ answers: newest first (oldest first for
     * ordering=drive_start), from trip_start_lb on, without hidden drives for hide=false.
     */
    synchronized AppServer.Response driveLinks(AppServer.Request request, long userId) {
        long from = request.query.containsKey("trip_start_lb") ? millis(request.query.get("trip_start_lb")) : Long.MIN_VALUE;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject trip : trips(userId)) {
            boolean hidden = trip.get("hide").getAsBoolean();
            if (startMillis(trip) >= from && !("false".equals(request.query.get("hide")) && hidden)) {
                list.add(trip);
            }
        }
        if ("drive_start".equals(request.query.get("ordering"))) {
            list.sort(Comparator.comparingLong(TripsApi::startMillis));
        }
        JsonArray results = new JsonArray();
        for (JsonObject trip : list) {
            JsonObject link = new JsonObject();
            link.add("id", trip.get("id"));
            link.add("_links", links(trip));
            results.add(link);
        }
        JsonObject self = new JsonObject();
        self.addProperty("self", "/api/v1/drives/?user_id=" + userId);
        JsonObject page = new JsonObject();
        page.addProperty("count", results.size());
        page.add("_links", self);
        page.add("next", null);
        page.add("previous", null);
        page.add("results", results);
        return AppServer.Response.json(200, page.toString());
    }

    // ---- routes

    private synchronized AppServer.Response tripList(AppServer.Request request) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject trip : trips(me.shortUserId)) {
            JsonObject summary = new JsonObject();
            summary.add("drive_id", trip.get("id"));
            summary.add("start", trip.get("start"));
            summary.add("end", trip.get("end"));
            summary.addProperty("trip_state", "COMPLETE");
            summary.addProperty("days_ago", TimeUnit.MILLISECONDS.toDays(now - startMillis(trip)));
            for (String field : SUMMARY_FIELDS) {
                if (trip.has(field)) summary.add(field, trip.get(field));
            }
            list.add(summary);
        }
        JsonObject answer = new JsonObject();
        answer.add("trips", list);
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response drive(AppServer.Request request) {
        JsonObject trip = find(request.params.get("id"));
        AppServer.Response refused = refused(request, trip);
        if (refused != null) {
            return refused;
        }
        JsonObject answer = trip.deepCopy();
        answer.add("_links", links(trip));
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response mapData(AppServer.Request request) {
        JsonObject trip = find(request.query.get("drive_id"));
        AppServer.Response refused = refused(request, trip);
        if (refused != null) {
            return refused;
        }
        double minLat = Double.MAX_VALUE, minLon = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
        JsonArray waypoints = new JsonArray();
        for (JsonElement e : trip.getAsJsonArray("way_points")) {
            JsonObject point = e.getAsJsonObject();
            double lat = point.get("lat").getAsDouble();
            double lon = point.get("lon").getAsDouble();
            minLat = Math.min(minLat, lat);
            minLon = Math.min(minLon, lon);
            maxLat = Math.max(maxLat, lat);
            maxLon = Math.max(maxLon, lon);
            waypoints.add(point);
        }
        JsonArray events = new JsonArray();
        for (JsonElement e : trip.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            int raw = event.has("event_type") ? event.get("event_type").getAsInt() : 0;
            event.addProperty("event_type", eventType(raw));
            event.addProperty("raw_event_id", raw);
            events.add(event);
        }
        JsonObject answer = new JsonObject();
        answer.add("drive_id", trip.get("id"));
        if (waypoints.size() > 0) {
            JsonObject box = new JsonObject();
            box.addProperty("min_lat", minLat);
            box.addProperty("min_lon", minLon);
            box.addProperty("max_lat", maxLat);
            box.addProperty("max_lon", maxLon);
            answer.add("bounding_box", box);
        }
        answer.add("waypoints", waypoints);
        answer.add("events", events);
        return AppServer.Response.json(200, answer.toString());
    }

    // ---- helpers

    /** Null when the session's user may read the trip: its own, or one its owner shares with it. */
    private AppServer.Response refused(AppServer.Request request, JsonObject trip) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        if (trip == null) {
            return AppServer.Response.json(404, "{\"detail\":\"Not found.\"}");
        }
        long owner = trip.get("user_id").getAsLong();
        FamilySharingApi family = FamilySharingApi.of(server);
        if (owner != me.shortUserId && (family == null || !family.sharesTrips(owner, me.shortUserId))) {
            return AppServer.Response.json(403, "{\"error_code_str\":\"SHARING_DISABLED\"}");
        }
        return null;
    }

    private JsonObject find(String id) {
        for (List<JsonObject> list : trips.values()) {
            for (JsonObject trip : list) {
                if (trip.get("id").getAsString().equals(id)) {
                    return trip;
                }
            }
        }
        return null;
    }

    /** self, and a detail link that names the drive's version: a new version of a drive has a new detail link. */
    private static JsonObject links(JsonObject trip) {
        String self = "/api/v1/drives/" + trip.get("id").getAsString() + "/";
        JsonObject links = new JsonObject();
        links.addProperty("self", self);
        links.addProperty("detail", self + "?version=" + trip.get("version").getAsInt());
        return links;
    }

    /** The map event type of a raw event code, as TripUtils.getEventType maps them. */
    static String eventType(int raw) {
        switch (raw) {
            case 1:
            case 6:
                return "PHONE_MOVED";
            case 2:
                return "HARD_BRAKE";
            case 3:
                return "HARD_TURN";
            case 4:
                return "HARD_ACCEL";
            case 5:
                return "SPEEDING";
            case 7:
                return "CALLING";
            case 8:
                return "TAPPING";
            default:
                return "UNKNOWN";
        }
    }

    static long startMillis(JsonObject trip) {
        return trip.has("start") ? millis(trip.getAsJsonObject("start").get("ts")) : 0;
    }

    static long endMillis(JsonObject trip) {
        return trip.has("end") ? millis(trip.getAsJsonObject("end").get("ts")) : startMillis(trip);
    }

    /** A time as the server's JSON gives it: ISO 8601 text, a plain date, or seconds since the epoch. */
    static long millis(JsonElement ts) {
        if (ts == null || ts.isJsonNull()) {
            return 0;
        }
        if (ts.getAsJsonPrimitive().isNumber()) {
            return (long) (ts.getAsDouble() * 1000);
        }
        return millis(ts.getAsString());
    }

    static long millis(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text).getTime();
            } catch (ParseException e) {
                // the next pattern
            }
        }
        return 0;
    }

    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
