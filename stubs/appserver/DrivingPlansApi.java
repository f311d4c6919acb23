package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the driving (mileage) plan routes of the app server that DrivingPlanManager calls: GET
 * /api/v1/driving_plans/ (the plans on offer: id, handle, distance_budget_km, eligible), GET and POST
 * /api/v1/user_driving_plans/ and PUT /api/v1/user_driving_plans/{id}/ (the session user's chosen plans: id,
 * driving_plan, start_date, end_date). Lists are one page (count, next, previous, results). A new plan starts on its
 * start_date and ends on the last day of that month; an update changes the chosen plan only. Written from the
 * requests the code sends; state in memory, nothing preset: the plans on offer are what a test puts in.
 */
public final class DrivingPlansApi {

    private static final Map<AppServer, DrivingPlansApi> INSTALLED = new ConcurrentHashMap<>();

    private final AppServer server;
    private final List<JsonObject> plans = new ArrayList<>();
    private final Map<Long, List<JsonObject>> userPlans = new HashMap<>();
    private int nextUserPlanId = 1;

    private DrivingPlansApi(AppServer server) {
        this.server = server;
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        DrivingPlansApi api = new DrivingPlansApi(server);
        INSTALLED.put(server, api);
        server.route("GET", "/api/v1/driving_plans/", r -> api.drivingPlans())
                .route("GET", "/api/v1/user_driving_plans/", api::userDrivingPlans)
                .route("POST", "/api/v1/user_driving_plans/", api::choose)
                .route("PUT", "/api/v1/user_driving_plans/{id}/", api::change);
    }

    /** The routes installed on the server, for tests to set what it serves. */
    public static DrivingPlansApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** Offers a plan ({id, handle, distance_budget_km, eligible}). */
    public synchronized void putPlan(JsonObject plan) {
        plans.add(plan.deepCopy());
    }

    /** The plans the user has chosen, oldest first. */
    public synchronized JsonArray userPlans(long shortUserId) {
        JsonArray answer = new JsonArray();
        for (JsonObject plan : userPlans.getOrDefault(shortUserId, new ArrayList<>())) {
            answer.add(plan.deepCopy());
        }
        return answer;
    }

    // ---- routes

    private synchronized AppServer.Response drivingPlans() {
        JsonArray results = new JsonArray();
        for (JsonObject plan : plans) {
            results.add(plan.deepCopy());
        }
        return AppServer.Response.json(200, page(results).toString());
    }

    private synchronized AppServer.Response userDrivingPlans(AppServer.Request request) {
        CoreApi.Account account = CoreApi.of(server).account(request);
        if (account == null) {
            return CoreApi.refusedSession();
        }
        return AppServer.Response.json(200, page(userPlans(account.shortUserId)).toString());
    }

    private synchronized AppServer.Response choose(AppServer.Request request) {
        CoreApi.Account account = CoreApi.of(server).account(request);
        if (account == null) {
            return CoreApi.refusedSession();
        }
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        if (!body.has("driving_plan") || !body.has("start_date") || offered(body.get("driving_plan").getAsInt()) == null) {
            return AppServer.Response.json(400, "{\"error_message\":\"INVALID_DRIVING_PLAN\"}");
        }
        LocalDate start = OffsetDateTime.parse(body.get("start_date").getAsString()).toLocalDate();
        JsonObject plan = new JsonObject();
        plan.addProperty("id", nextUserPlanId++);
        plan.addProperty("driving_plan", body.get("driving_plan").getAsInt());
        plan.addProperty("start_date", start.atStartOfDay().toInstant(ZoneOffset.UTC).toString());
        Instant end = start.withDayOfMonth(start.lengthOfMonth()).atTime(23, 59, 59).toInstant(ZoneOffset.UTC);
        plan.addProperty("end_date", end.toString());
        userPlans.computeIfAbsent(account.shortUserId, k -> new ArrayList<>()).add(plan);
        return AppServer.Response.json(201, plan.toString());
    }

    private synchronized AppServer.Response change(AppServer.Request request) {
        CoreApi.Account account = CoreApi.of(server).account(request);
        if (account == null) {
            return CoreApi.refusedSession();
        }
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        if (!body.has("driving_plan") || offered(body.get("driving_plan").getAsInt()) == null) {
            return AppServer.Response.json(400, "{\"error_message\":\"INVALID_DRIVING_PLAN\"}");
        }
        for (JsonObject plan : userPlans.getOrDefault(account.shortUserId, new ArrayList<>())) {
            if (plan.get("id").getAsString().equals(request.params.get("id"))) {
                plan.addProperty("driving_plan", body.get("driving_plan").getAsInt());
                return AppServer.Response.json(200, plan.toString());
            }
        }
        return AppServer.Response.json(404, "{\"error_message\":\"NOT_FOUND\"}");
    }

    private JsonObject offered(int id) {
        for (JsonObject plan : plans) {
            if (plan.get("id").getAsInt() == id) {
                return plan;
            }
        }
        return null;
    }

    private static JsonObject page(JsonArray results) {
        JsonObject page = new JsonObject();
        page.addProperty("count", results.size());
        page.add("next", null);
        page.add("previous", null);
        page.add("results", results);
        return page;
    }
}
