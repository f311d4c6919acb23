package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in routes of the app server for the SDK's Model managers and VehicleDb: the user's
 * vehicles, trip list and trip labels, profile photo, tag/phone recording switch, initial
 * location, map feedback, the SDK's remote config (get_config) and the device settings it sends
 * (update_device_settings), the SVR beacon alerts (svr_alert), live trip locations (live_location) and the user's tags
 * (get_tags, from the vehicles). State is kept in memory; answers use the success status of each
 * method (GET 200, POST 201).
 */
public final class SdkModelApi {

    private final Map<Long, JsonObject> vehicles = new LinkedHashMap<>();
    private final Map<String, JsonObject> tripLabels = new LinkedHashMap<>();
    private final JsonArray trips = new JsonArray();
    private final JsonArray mapFeedback = new JsonArray();
    private final JsonObject config = new JsonObject();
    private JsonObject deviceSettings;
    private final JsonArray svrAlerts = new JsonArray();
    private final JsonArray liveLocations = new JsonArray();
    private String photoUrl;
    private Boolean tagUser;
    private JsonObject initialLocation;
    private long nextVehicleId = 1;

    private SdkModelApi() {
    }

    public static SdkModelApi install(AppServer server) {
        SdkModelApi api = new SdkModelApi();
        server.route("GET", "/mobile/v3/get_vehicles", req -> api.vehicles())
                .route("POST", "/mobile/v3/upsert_vehicle", api::upsertVehicle)
                .route("GET", "/mobile/v3/get_trip_list", req -> api.tripList())
                .route("GET", "/mobile/v3/get_trip_labels", req -> api.tripLabels())
                .route("POST", "/mobile/v3/set_trip_label", api::setTripLabel)
                .route("POST", "/mobile/v3/set_profile_photo", api::setProfilePhoto)
                .route("POST", "/mobile/v3/set_tag_user", api::setTagUser)
                .route("POST", "/mobile/v3/set_initial_location", api::setInitialLocation)
                .route("POST", "/mobile/v3/map_feedback", api::addMapFeedback)
                .route("GET", "/mobile/v3/get_config", req -> api.config())
                .route("POST", "/mobile/v3/update_device_settings", api::updateDeviceSettings)
                .route("POST", "/mobile/v3/svr_alert", api::addSvrAlert)
                .route("POST", "/mobile/v3/live_location", api::addLiveLocation)
                .route("GET", "/mobile/v3/get_tags", req -> api.tags());
        return api;
    }

    /** Adds a processed trip to the list the server gives out (newest first). */
    public synchronized void addTrip(JsonObject trip) {
        JsonArray copy = trips.deepCopy();
        while (trips.size() > 0) {
            trips.remove(0);
        }
        trips.add(trip);
        trips.addAll(copy);
    }

    /** Sets one key of the SDK config that get_config gives out. */
    public synchronized void putConfig(String key, JsonElement value) {
        config.add(key, value);
    }

    private synchronized AppServer.Response config() {
        return AppServer.Response.json(200, config.toString());
    }

    private synchronized AppServer.Response updateDeviceSettings(AppServer.Request req) {
        try {
            deviceSettings = body(req);
        } catch (RuntimeException e) {
            return badRequest(e.getMessage());
        }
        return AppServer.Response.json(201, "{}");
    }

    private synchronized AppServer.Response addSvrAlert(AppServer.Request req) {
        JsonObject alert;
        try {
            alert = body(req);
        } catch (RuntimeException e) {
            return badRequest(e.getMessage());
        }
        if (!alert.has("mac")) {
            return badRequest("mac missing");
        }
        svrAlerts.add(alert);
        return AppServer.Response.json(201, "{}");
    }

    /** The user's tags: the tag of every vehicle that has one. */
    private synchronized AppServer.Response tags() {
        JsonArray tags = new JsonArray();
        for (JsonObject vehicle : vehicles.values()) {
            if (vehicle.has("tag_mac_address") && !vehicle.get("tag_mac_address").isJsonNull()) {
                JsonObject tag = new JsonObject();
                tag.add("tag_mac_address", vehicle.get("tag_mac_address"));
                tags.add(tag);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("tags", tags);
        return AppServer.Response.json(200, answer.toString());
    }

    /** A live location of a trip (LiveTracker): kept in order of arrival. */
    private synchronized AppServer.Response addLiveLocation(AppServer.Request req) {
        JsonObject location;
        try {
            location = body(req);
        } catch (RuntimeException e) {
            return badRequest(e.getMessage());
        }
        if (!location.has("lat") || !location.has("lon")) {
            return badRequest("lat/lon missing");
        }
        liveLocations.add(location);
        return AppServer.Response.json(201, "{}");
    }

    private static JsonObject body(AppServer.Request req) {
        JsonElement e = JsonParser.parseString(req.bodyText().isEmpty() ? "{}" : req.bodyText());
        if (!e.isJsonObject()) {
            throw new IllegalArgumentException("JSON object expected");
        }
        return e.getAsJsonObject();
    }

    private static AppServer.Response badRequest(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", 2);
        error.addProperty("error_message", message);
        return AppServer.Response.json(400, error.toString());
    }

    private synchronized AppServer.Response vehicles() {
        JsonArray list = new JsonArray();
        vehicles.values().forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("vehicles", list);
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response upsertVehicle(AppServer.Request req) {
        JsonObject vehicle;
        try {
            vehicle = body(req);
        } catch (RuntimeException e) {
            return badRequest(e.getMessage());
        }
        long id = vehicle.has("short_vehicle_id") ? vehicle.get("short_vehicle_id").getAsLong() : 0;
        if (id <= 0) {
            id = nextVehicleId++;
            vehicle.addProperty("short_vehicle_id", id);
        }
        vehicles.put(id, vehicle);
        JsonObject answer = new JsonObject();
        answer.add("vehicle", vehicle);
        return AppServer.Response.json(201, answer.toString());
    }

    private synchronized AppServer.Response tripList() {
        JsonObject answer = new JsonObject();
        answer.add("trips", trips.deepCopy());
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response tripLabels() {
        JsonArray list = new JsonArray();
        tripLabels.values().forEach(list::add);
        return AppServer.Response.json(200, list.toString());
    }

    private synchronized AppServer.Response setTripLabel(AppServer.Request req) {
        JsonObject label;
        try {
            label = body(req);
        } catch (RuntimeException e) {
            return badRequest(e.getMessage());
        }
        if (!label.has("drive_id")) {
            return badRequest("drive_id missing");
        }
        tripLabels.put(label.get("drive_id").getAsString(), label);
        return AppServer.Response.json(201, label.toString());
    }

    private synchronized AppServer.Response setProfilePhoto(AppServer.Request req) {
        JsonObject request = body(req);
        boolean remove = !request.has("image") || request.get("image").isJsonNull();
        photoUrl = remove ? null : "/photos/" + Integer.toHexString(request.get("image").getAsString().hashCode()) + ".jpg";
        JsonObject answer = new JsonObject();
        answer.addProperty("photo_url", photoUrl);
        return AppServer.Response.json(201, answer.toString());
    }

    private synchronized AppServer.Response setTagUser(AppServer.Request req) {
        JsonObject request = body(req);
        if (!request.has("tag_user")) {
            return badRequest("tag_user missing");
        }
        tagUser = request.get("tag_user").getAsBoolean();
        return AppServer.Response.json(201, "{}");
    }

    private synchronized AppServer.Response setInitialLocation(AppServer.Request req) {
        JsonObject request = body(req);
        if (!request.has("lat") || !request.has("lon")) {
            return badRequest("lat and lon expected");
        }
        initialLocation = request;
        return AppServer.Response.json(201, "\"ok\"");
    }

    private synchronized AppServer.Response addMapFeedback(AppServer.Request req) {
        JsonObject feedback;
        try {
            feedback = body(req);
        } catch (RuntimeException e) {
            return badRequest(e.getMessage());
        }
        if (!feedback.has("drive_id")) {
            return badRequest("drive_id missing");
        }
        mapFeedback.add(feedback);
        return AppServer.Response.json(201, "{}");
    }
}
