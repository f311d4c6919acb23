package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Stand-in for the crash-assist and impact-alert routes of the app server, the ones the crash SDK
 * (com.talvario.mobilesdk.crash) calls: the accident list with its per-accident location update,
 * EMS request and user verification; the driver and mobile settings; the roadside services and
 * service requests; the impact alerts the phone posts; and the app's answers to the impacts it shows
 * (whether an impact was a crash).
 * The state lives in memory: an impact alert opens an accident in triage, the driver's answers move
 * it on, and requests are kept as sent. Tests read and seed that state through {@link #of}.
 */
public final class CrashApi {

    private static final String V1 = "/api/crash-assist/v1";
    private static final String V2 = "/api/crash-assist/v2";
    /** How long the driver may answer the triage push of a new accident. */
    private static final double TRIAGE_WINDOW_SECONDS = 5 * 60;

    private static final Map<AppServer, CrashApi> INSTALLED = Collections.synchronizedMap(new WeakHashMap<>());

    /** Keeps null members: the SDK requires fields such as user_verified and location to be present. */
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonObject> accidents = new LinkedHashMap<>();
    private final Map<String, String> availableServices = new LinkedHashMap<>();
    private final List<JsonObject> serviceRequests = new ArrayList<>();
    private final List<JsonObject> impactAlerts = new ArrayList<>();
    private final Map<Long, JsonObject> impactAnswers = new LinkedHashMap<>();
    private final List<JsonObject> pollConfiguration = new ArrayList<>();
    private boolean driverCrashEligible;

    private CrashApi() {
    }

    /** Adds the crash-assist and impact-alert routes to the server. */
    public static void install(AppServer server) {
        CrashApi api = new CrashApi();
        INSTALLED.put(server, api);
        server.route("GET", V2 + "/accidents", request -> api.json(200, api.accidentList()));
        server.route("PATCH", V1 + "/accidents/{crash_notification_id}", api::updateLocation);
        server.route("POST", V1 + "/accidents/{crash_notification_id}/ems-requests", api::emsRequest);
        server.route("POST", V1 + "/accidents/{crash_notification_id}/user-verifications", api::userVerification);
        server.route("GET", V1 + "/driver-settings", request -> api.json(200, api.driverSettings()));
        server.route("GET", V1 + "/mobile-settings", request -> api.json(200, api.mobileSettings()));
        server.route("GET", V1 + "/services", request -> api.json(200, api.services()));
        server.route("POST", V1 + "/services/{service_id}", request -> api.requestService(request, null));
        server.route("POST", V1 + "/accidents/{crash_notification_id}/services/{service_id}",
                request -> api.requestService(request, request.params.get("crash_notification_id")));
        server.route("GET", V1 + "/service-requests", request -> api.json(200, api.serviceRequestList()));
        server.route("POST", "/impact-alert-proxy/v1/companies/{company-id}/drivers/{driver_id}/impact-alerts",
                api::impactAlert);
        server.route("POST", "/mobile/v3/verify_impact", api::verifyImpact);
    }

    /** The state behind the routes installed on this server. */
    public static CrashApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    // ---- state that tests seed and read ----

    public synchronized void setDriverCrashEligible(boolean eligible) {
        driverCrashEligible = eligible;
    }

    /** Polling of accidents in this escalation state: every intervalSeconds, for at most maximumSeconds. */
    public synchronized void setPollConfiguration(String state, long intervalSeconds, long maximumSeconds) {
        pollConfiguration.removeIf(entry -> entry.get("state").getAsString().equals(state));
        JsonObject entry = new JsonObject();
        entry.addProperty("state", state);
        entry.addProperty("interval", intervalSeconds);
        entry.addProperty("maximum", maximumSeconds);
        pollConfiguration.add(entry);
    }

    /** Makes a roadside service (EMS or TOW) available to the driver, or not. */
    public synchronized void setServiceAvailable(String serviceId, boolean available) {
        availableServices.put(serviceId, available ? "available" : "unavailable");
    }

    /** Opens an accident in triage, as the crash-assist backend does for a predicted crash. */
    public synchronized String openAccident(double timeSeconds) {
        String id = UUID.randomUUID().toString();
        JsonObject accident = new JsonObject();
        accident.add("user_verified", JsonNull.INSTANCE);
        accident.addProperty("crash_notification_id", id);
        accident.addProperty("escalation_state", "TRIAGE");
        accident.add("location", JsonNull.INSTANCE);
        accident.add("extra_fields", new JsonObject());
        accident.addProperty("time", timeSeconds);
        accident.addProperty("push_expires_at", timeSeconds + TRIAGE_WINDOW_SECONDS);
        accident.addProperty("accident_state_updated_at", nowSeconds());
        JsonArray services = new JsonArray();
        for (Map.Entry<String, String> service : availableServices.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", service.getKey());
            entry.addProperty("status", service.getValue());
            services.add(entry);
        }
        accident.add("services", services);
        accidents.put(id, accident);
        return id;
    }

    /** Moves an accident to another escalation state, as the crash-assist backend does. */
    public synchronized void setEscalationState(String crashNotificationId, String escalationState) {
        moveTo(accidents.get(crashNotificationId), escalationState);
    }

    /** A copy of the accident as the server holds it, or null. */
    public synchronized JsonObject accident(String crashNotificationId) {
        JsonObject accident = accidents.get(crashNotificationId);
        return accident == null ? null : accident.deepCopy();
    }

    public synchronized List<JsonObject> accidents() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject accident : accidents.values()) {
            out.add(accident.deepCopy());
        }
        return out;
    }

    public synchronized List<JsonObject> serviceRequests() {
        return new ArrayList<>(serviceRequests);
    }

    public synchronized List<JsonObject> impactAlerts() {
        return new ArrayList<>(impactAlerts);
    }

    // ---- routes ----

    private synchronized JsonObject accidentList() {
        JsonArray results = new JsonArray();
        for (JsonObject accident : accidents.values()) {
            results.add(accident.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        return body;
    }

    private synchronized AppServer.Response updateLocation(AppServer.Request request) {
        JsonObject accident = accidents.get(request.params.get("crash_notification_id"));
        if (accident == null) {
            return notFound();
        }
        JsonObject location = parse(request);
        if (!location.has("latitude") || !location.has("longitude")) {
            return json(400, error("latitude and longitude are required"));
        }
        JsonObject stored = new JsonObject();
        stored.add("latitude", location.get("latitude"));
        stored.add("longitude", location.get("longitude"));
        accident.add("location", stored);
        return AppServer.Response.empty(204);
    }

    private synchronized AppServer.Response emsRequest(AppServer.Request request) {
        JsonObject accident = accidents.get(request.params.get("crash_notification_id"));
        if (accident == null) {
            return notFound();
        }
        JsonObject body = parse(request);
        if (!body.has("ems_requested")) {
            return json(400, error("ems_requested is required"));
        }
        accident.add("ems_requested", body.get("ems_requested"));
        accident.add("ems_requested_datetime", body.get("ems_requested_datetime"));
        if (body.get("ems_requested").getAsBoolean()) {
            moveTo(accident, "EMS_PENDING");
        }
        return AppServer.Response.empty(204);
    }

    private synchronized AppServer.Response userVerification(AppServer.Request request) {
        JsonObject accident = accidents.get(request.params.get("crash_notification_id"));
        if (accident == null) {
            return notFound();
        }
        JsonObject body = parse(request);
        if (!body.has("user_verified")) {
            return json(400, error("user_verified is required"));
        }
        accident.add("user_verified", body.get("user_verified"));
        accident.add("user_verified_datetime", body.get("user_verified_datetime"));
        // A driver who says it was no crash closes the accident.
        if (!body.get("user_verified").getAsBoolean()) {
            moveTo(accident, "CLOSED");
        }
        return AppServer.Response.empty(204);
    }

    private synchronized JsonObject driverSettings() {
        JsonObject body = new JsonObject();
        body.addProperty("is_driver_crash_eligible", driverCrashEligible);
        return body;
    }

    private synchronized JsonObject mobileSettings() {
        JsonArray configurations = new JsonArray();
        for (JsonObject entry : pollConfiguration) {
            configurations.add(entry.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("poll_configuration", configurations);
        return body;
    }

    private synchronized JsonObject services() {
        JsonArray results = new JsonArray();
        for (Map.Entry<String, String> service : availableServices.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", service.getKey());
            entry.addProperty("status", service.getValue());
            results.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        return body;
    }

    private synchronized AppServer.Response requestService(AppServer.Request request, String crashNotificationId) {
        String serviceId = request.params.get("service_id");
        if (!"available".equals(availableServices.get(serviceId))) {
            return json(409, error("service " + serviceId + " is not available"));
        }
        if (crashNotificationId != null && !accidents.containsKey(crashNotificationId)) {
            return notFound();
        }
        JsonObject serviceRequest = new JsonObject();
        serviceRequest.addProperty("id", UUID.randomUUID().toString());
        serviceRequest.addProperty("service_type", serviceId);
        if (crashNotificationId != null) {
            serviceRequest.addProperty("crash_notification_id", crashNotificationId);
        }
        JsonObject extras = new JsonObject();
        for (Map.Entry<String, JsonElement> extra : parse(request).entrySet()) {
            extras.add(extra.getKey(), extra.getValue());
        }
        serviceRequest.add("extras", extras);
        serviceRequests.add(serviceRequest);
        return json(201, serviceRequest);
    }

    private synchronized JsonObject serviceRequestList() {
        JsonArray results = new JsonArray();
        for (JsonObject serviceRequest : serviceRequests) {
            results.add(serviceRequest.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        return body;
    }

    /** Keeps the alert; an alert from an eligible driver opens an accident in triage at the impact's phone time. */
    private synchronized AppServer.Response impactAlert(AppServer.Request request) {
        JsonObject alert = parse(request);
        if (!alert.has("phone_impact_id") || !alert.has("sequence")) {
            return json(400, error("phone_impact_id and sequence are required"));
        }
        alert.addProperty("driver_id", request.params.get("driver_id"));
        alert.addProperty("correlation_id", request.header("x-correlation-id"));
        impactAlerts.add(alert);
        if (driverCrashEligible) {
            openAccident(nowSeconds());
        }
        return AppServer.Response.empty(202);
    }

    /** Keeps the user's answer to an impact, the last one per impact, and answers with what it keeps. */
    private synchronized AppServer.Response verifyImpact(AppServer.Request request) {
        JsonObject answer = parse(request);
        if (!answer.has("impact_id") || !answer.has("user_verified")) {
            return json(400, error("impact_id and user_verified are required"));
        }
        answer.addProperty("received_at", nowSeconds());
        impactAnswers.put(answer.get("impact_id").getAsLong(), answer);
        return json(201, answer);
    }

    // ---- helpers ----

    private void moveTo(JsonObject accident, String escalationState) {
        accident.addProperty("escalation_state", escalationState);
        accident.addProperty("accident_state_updated_at", nowSeconds());
    }

    private static double nowSeconds() {
        return System.currentTimeMillis() / 1000.0;
    }

    private static JsonObject parse(AppServer.Request request) {
        String text = request.bodyText();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body;
    }

    private AppServer.Response notFound() {
        return json(404, error("accident not found"));
    }

    private AppServer.Response json(int code, JsonObject body) {
        return AppServer.Response.json(code, gson.toJson(body));
    }
}
