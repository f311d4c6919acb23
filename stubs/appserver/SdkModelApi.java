package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes of the app server for the SDK's Model managers and VehicleDb and the app's vehicle screens:
 * the user's vehicles (get_vehicles; upsert_vehicle and add_vehicle_v2, which answer 200 with the vehicle and the
 * user's list, read as UpsertVehicleResponse by VehicleDb and as the vehicle list by the eco-score screens; a new
 * vehicle gets short_vehicle_id, vehicle_id and the session's user as its primary driver), a tag linked to a
 * vehicle (set_vehicle_tag with short_vehicle_id and tag_mac_address: 201, 409 when another vehicle has the tag),
 * trip labels, profile photo, tag/phone recording switch, initial location, map feedback, the SDK's remote config
 * (get_config) and the device settings it sends (update_device_settings), the SVR beacon alerts (svr_alert), live
 * trip locations (live_location), the user's tags (get_tags, from the vehicles) and their properties
 * (get_tag_properties: each linked tag as TagProperties.Tag reads it, added and last connected at its link date;
 * a tag reads as affixed, needing no replacement, with zero counts, and with the versions and connection time of the
 * last connection a phone registered). A phone's tag connection: authorize_tag gives a new session key for the tag
 * and the two instructions that install it (in the stand-in tag's layout, tag.StandInTag); register_tag_connection
 * keeps what the tag reported and answers with the firmware to install when the release the server holds
 * ({@link #putTagFirmware}) is another version than the tag runs. State is kept in memory; other answers use the
 * success status of each method (GET 200, POST 201).
 */
public final class SdkModelApi {

    private final Map<Long, JsonObject> vehicles = new LinkedHashMap<>();
    private final Map<String, JsonObject> tripLabels = new LinkedHashMap<>();
    private static final Map<AppServer, SdkModelApi> INSTALLED = new java.util.concurrent.ConcurrentHashMap<>();

    private final Map<String, JsonObject> tagReports = new LinkedHashMap<>();
    private final AppServer server;
    private final JsonArray mapFeedback = new JsonArray();
    private final JsonObject config = new JsonObject();
    private JsonObject deviceSettings;
    private final JsonArray svrAlerts = new JsonArray();
    private final JsonArray liveLocations = new JsonArray();
    private String photoUrl;
    private Boolean tagUser;
    private byte[] tagFirmware;
    private JsonObject initialLocation;
    private long nextVehicleId = 1;

    private SdkModelApi(AppServer server) {
        this.server = server;
    }

    public static SdkModelApi install(AppServer server) {
        SdkModelApi api = new SdkModelApi(server);
        INSTALLED.put(server, api);
        server.route("GET", "/mobile/v3/get_vehicles", api::vehicles)
                .route("POST", "/mobile/v3/upsert_vehicle", api::upsertVehicle)
                .route("POST", "/mobile/v3/add_vehicle_v2", api::upsertVehicle)
                .route("POST", "/mobile/v3/set_vehicle_tag", api::setVehicleTag)
                .route("GET", "/mobile/v3/get_tag_properties", api::tagProperties)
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
                .route("GET", "/mobile/v3/get_tags", api::tags)
                .route("POST", "/mobile/v3/authorize_tag", api::authorizeTag)
                .route("POST", "/mobile/v3/register_tag_connection", api::registerTagConnection);
        // The device log host the SDK's configuration names: this server (SupportApi takes the logs).
        api.config.addProperty("remote_logging_base_url", server.baseUrl());
        return api;
    }

    /** The routes installed on the server, for tests to set and read what it holds. */
    public static SdkModelApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** Adds a vehicle as one registered before (e.g. on another device), with its new ids; returns it. */
    public synchronized JsonObject putVehicle(JsonObject vehicle) {
        JsonObject kept = vehicle.deepCopy();
        long id = nextVehicleId++;
        kept.addProperty("short_vehicle_id", id);
        kept.addProperty("vehicle_id", "vehicle-" + id);
        vehicles.put(id, kept);
        return kept.deepCopy();
    }

    /** A vehicle by its short id, or null. */
    public synchronized JsonObject vehicle(long shortVehicleId) {
        JsonObject vehicle = vehicles.get(shortVehicleId);
        return vehicle == null ? null : vehicle.deepCopy();
    }

    /** The tag firmware release the server offers: an image whose first three bytes are its version. */
    public synchronized void putTagFirmware(byte[] image) {
        tagFirmware = image.clone();
    }

    private synchronized AppServer.Response authorizeTag(AppServer.Request req) {
        JsonObject request = body(req);
        if (!request.has("tag_mac_address") || !request.has("challenge")) {
            return badRequest("tag_mac_address and challenge expected");
        }
        byte[] key = new byte[16];
        new java.security.SecureRandom().nextBytes(key);
        byte[] load = new byte[17];
        load[0] = tag.StandInTag.LOAD_KEY;
        System.arraycopy(key, 0, load, 1, 16);
        byte[] commit = java.util.Arrays.copyOf(tag.StandInTag.sha256(key), 5);
        System.arraycopy(commit, 0, commit, 1, 4);
        commit[0] = tag.StandInTag.COMMIT_KEY;
        JsonArray instructions = new JsonArray();
        for (byte[] data : new byte[][]{load, commit}) {
            JsonObject instruction = new JsonObject();
            instruction.addProperty("characteristic", tag.StandInTag.AUTHORIZATION.toString());
            instruction.addProperty("data", java.util.Base64.getEncoder().encodeToString(data));
            instructions.add(instruction);
        }
        JsonObject answer = new JsonObject();
        answer.add("instructions", instructions);
        answer.addProperty("session_key", java.util.Base64.getEncoder().encodeToString(key));
        answer.addProperty("session_key_hash", java.util.Base64.getEncoder().encodeToString(tag.StandInTag.sha256(key)));
        return AppServer.Response.json(201, answer.toString());
    }

    private synchronized AppServer.Response registerTagConnection(AppServer.Request req) {
        JsonObject request = body(req);
        if (!request.has("tag_mac_address") || !request.has("current_firmware_version")) {
            return badRequest("tag_mac_address and current_firmware_version expected");
        }
        JsonObject firmware = request.getAsJsonObject("current_firmware_version");
        JsonObject report = new JsonObject();
        report.add("current_firmware_major", firmware.get("major"));
        report.add("current_firmware_minor", firmware.get("minor"));
        report.add("current_firmware_beta", firmware.get("beta"));
        if (request.has("hardware_version")) {
            report.add("hardware_major", request.getAsJsonObject("hardware_version").get("major"));
            report.add("hardware_minor", request.getAsJsonObject("hardware_version").get("minor"));
        }
        report.addProperty("phone_connect_time", TripsApi.iso(System.currentTimeMillis()));
        tagReports.put(request.get("tag_mac_address").getAsString().toUpperCase(java.util.Locale.US), report);
        JsonObject answer = new JsonObject();
        if (tagFirmware != null && (tagFirmware[0] != firmware.get("major").getAsByte()
                || tagFirmware[1] != firmware.get("minor").getAsByte() || tagFirmware[2] != firmware.get("beta").getAsByte())) {
            JsonObject version = new JsonObject();
            version.addProperty("major", tagFirmware[0]);
            version.addProperty("minor", tagFirmware[1]);
            version.addProperty("beta", tagFirmware[2]);
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(tagFirmware);
            StringBuilder digest = new StringBuilder();
            for (byte b : java.util.Arrays.copyOf(tag.StandInTag.sha256(tagFirmware), 16)) {
                digest.append(String.format("%02x", b));
            }
            answer.add("desired_firmware_version", version);
            answer.addProperty("desired_firmware_image", java.util.Base64.getEncoder().encodeToString(tagFirmware));
            answer.addProperty("desired_firmware_crc", Long.toHexString(crc.getValue()));
            answer.addProperty("desired_firmware_cmac", digest.toString());
        }
        return AppServer.Response.json(201, answer.toString());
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

    /** The user's tags: the tag of every vehicle of the user that has one. */
    private synchronized AppServer.Response tags(AppServer.Request req) {
        JsonArray tags = new JsonArray();
        for (JsonObject vehicle : mine(req)) {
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

    /**
     * Whether the user drives the vehicle, the rule of get_vehicles, get_tags and vehicle_driving_plans: as its primary
     * driver, or as a driver on the vehicle's policy when it allows all drivers (a secondary driver to the SDK).
     */
    static boolean drives(CoreApi.Account me, JsonObject vehicle) {
        JsonElement driver = vehicle.get("primary_driver_short_user_id");
        JsonElement all = vehicle.get("allow_all_drivers");
        return driver != null && driver.getAsLong() == me.shortUserId || all != null && all.getAsBoolean()
                && vehicle.has("policy_number") && vehicle.get("policy_number").equals(me.profile.get("policy_number"));
    }

    /** The vehicles that the request's user drives (none without a session). */
    private List<JsonObject> mine(AppServer.Request req) {
        CoreApi.Account me = CoreApi.of(server).account(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject vehicle : vehicles.values()) {
            if (me != null && drives(me, vehicle)) mine.add(vehicle);
        }
        return mine;
    }

    private synchronized AppServer.Response vehicles(AppServer.Request req) {
        JsonArray list = new JsonArray();
        mine(req).forEach(list::add);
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
        JsonObject known = vehicles.get(id);
        if (known != null) {
            // the fields sent replace those kept
            for (Map.Entry<String, JsonElement> e : vehicle.entrySet()) {
                known.add(e.getKey(), e.getValue());
            }
            vehicle = known;
        } else {
            if (id <= 0) {
                id = nextVehicleId++;
                vehicle.addProperty("short_vehicle_id", id);
            }
            if (!vehicle.has("vehicle_id")) {
                vehicle.addProperty("vehicle_id", "vehicle-" + id);
            }
            CoreApi core = CoreApi.of(server);
            CoreApi.Account driver = core == null ? null : core.account(req);
            if (driver != null && (!vehicle.has("primary_driver_short_user_id")
                    || vehicle.get("primary_driver_short_user_id").getAsLong() == 0)) {
                vehicle.addProperty("primary_driver_short_user_id", driver.shortUserId);
            }
            vehicles.put(id, vehicle);
        }
        JsonObject answer = new JsonObject();
        answer.add("vehicle", vehicle);
        JsonArray list = new JsonArray();
        mine(req).forEach(list::add);
        answer.add("vehicles", list);
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response setVehicleTag(AppServer.Request req) {
        JsonObject request = body(req);
        if (!request.has("short_vehicle_id") || !request.has("tag_mac_address")) {
            return badRequest("short_vehicle_id and tag_mac_address expected");
        }
        JsonObject vehicle = vehicles.get(request.get("short_vehicle_id").getAsLong());
        if (vehicle == null) {
            return AppServer.Response.json(404, "{\"error_code\":0,\"error_message\":\"NO_SUCH_VEHICLE\"}");
        }
        String mac = request.get("tag_mac_address").getAsString();
        for (JsonObject other : vehicles.values()) {
            if (other != vehicle && other.has("tag_mac_address") && !other.get("tag_mac_address").isJsonNull()
                    && mac.equalsIgnoreCase(other.get("tag_mac_address").getAsString())) {
                return AppServer.Response.json(409, "{\"error_code\":0,\"error_message\":\"TAG_ALREADY_LINKED\"}");
            }
        }
        vehicle.addProperty("tag_mac_address", mac);
        vehicle.addProperty("tag_is_active", true);
        vehicle.addProperty("tag_link_date", TripsApi.iso(System.currentTimeMillis()));
        JsonObject answer = new JsonObject();
        answer.add("vehicle", vehicle);
        return AppServer.Response.json(201, answer.toString());
    }

    /** Each tag linked to a vehicle of the user, with what it reported of itself. */
    private synchronized AppServer.Response tagProperties(AppServer.Request req) {
        JsonArray tags = new JsonArray();
        for (JsonObject vehicle : mine(req)) {
            if (!vehicle.has("tag_mac_address") || vehicle.get("tag_mac_address").isJsonNull()) {
                continue;
            }
            String mac = vehicle.get("tag_mac_address").getAsString();
            JsonElement linked = vehicle.has("tag_link_date") ? vehicle.get("tag_link_date") : null;
            JsonObject tag = new JsonObject();
            tag.add("__user_added_date", linked);
            tag.addProperty("brownout_count", 0);
            tag.addProperty("current_firmware_beta", 0);
            tag.addProperty("current_firmware_major", 0);
            tag.addProperty("current_firmware_minor", 0);
            tag.addProperty("hardware_major", 0);
            tag.addProperty("hardware_minor", 0);
            tag.addProperty("loose_state", "AFFIXED");
            tag.addProperty("needs_replacement", "NO");
            tag.add("phone_connect_time", linked);
            tag.addProperty("records_own_trips", true);
            tag.add("replacement_reason", new JsonArray());
            tag.addProperty("tag_button_pressed_count", 0);
            tag.addProperty("tag_mac_address", mac);
            tag.addProperty("tag_product_type", "tag");
            JsonObject report = tagReports.get(mac.toUpperCase(java.util.Locale.US));
            if (report != null) {
                for (Map.Entry<String, JsonElement> e : report.entrySet()) {
                    tag.add(e.getKey(), e.getValue());
                }
            }
            tags.add(tag);
        }
        JsonObject answer = new JsonObject();
        answer.add("tags", tags);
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
