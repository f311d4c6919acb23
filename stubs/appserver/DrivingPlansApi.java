package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the driving-plan and mileage routes of the app server: the plans on offer (GET
 * /api/v1/driving_plans/, paged: id, handle, distance_budget_km, eligible), the user's monthly plans (GET
 * /api/v1/user_driving_plans/; POST with {driving_plan, start_date} chooses a plan for the month of start_date,
 * 201 with {id, driving_plan, end_date: the last day of that month}; PUT /api/v1/user_driving_plans/{id}/ with
 * {driving_plan} changes it), the user's driving this month (GET /api/v1/user_driving_stats/: one result with
 * distance_km and trip_count of the trips TripsApi holds since the first of the month, UTC) and the mileage
 * plans of the user's vehicles (GET /api/v1/vehicle_driving_plans/: the JSON array BaseMileageDashboardCard reads, of
 * the plans put for vehicles that SdkModelApi holds and the asking user drives, SdkModelApi.drives). The plans on offer
 * and the vehicles' plans are what a test puts in ({@link #putPlan}, {@link #putVehiclePlan}), as are users' plans of
 * earlier months ({@link #putUserPlan}).
 */
public final class DrivingPlansApi {

    private static final Map<AppServer, DrivingPlansApi> INSTALLED = new ConcurrentHashMap<>();

    private final AppServer server;
    private final List<JsonObject> plans = new ArrayList<>();
    private final Map<Long, List<JsonObject>> userPlans = new HashMap<>();
    private final List<JsonObject> vehiclePlans = new ArrayList<>();
    private int nextId = 1;

    private DrivingPlansApi(AppServer server) {
        this.server = server;
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        DrivingPlansApi api = new DrivingPlansApi(server);
        INSTALLED.put(server, api);
        server.route("GET", "/api/v1/driving_plans/", r -> api.signedIn(r, me -> page(api.plans)))
                .route("GET", "/api/v1/user_driving_plans/", r -> api.signedIn(r, me -> page(api.userPlans(me))))
                .route("POST", "/api/v1/user_driving_plans/", r -> api.signedIn(r, me -> api.choose(me, r)))
                .route("PUT", "/api/v1/user_driving_plans/{id}/", r -> api.signedIn(r, me -> api.change(me, r)))
                .route("GET", "/api/v1/user_driving_stats/", r -> api.signedIn(r, api::stats))
                .route("GET", "/api/v1/vehicle_driving_plans/", r -> api.signedIn(r, api::vehiclePlans));
    }

    /** The routes installed on the server, for tests to put plans in. */
    public static DrivingPlansApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** Offers a plan: its handle and monthly distance budget. */
    public synchronized JsonObject putPlan(String handle, int distanceBudgetKm) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", nextId++);
        plan.addProperty("handle", handle);
        plan.addProperty("distance_budget_km", distanceBudgetKm);
        plan.addProperty("eligible", true);
        plans.add(plan);
        return plan.deepCopy();
    }

    /**
     * Sells a vehicle a mileage plan (VehicleDrivingPlan's names: short_vehicle_id, start_date, end_date,
     * distance_km_purchased, distance_km_used_period, ...); the server gives it an id.
     */
    public synchronized JsonObject putVehiclePlan(JsonObject plan) {
        JsonObject kept = plan.deepCopy();
        kept.addProperty("id", nextId++);
        vehiclePlans.add(kept);
        return kept.deepCopy();
    }

    /** Gives a user a plan of its own that ends on endDate (yyyy-MM-dd), as if chosen earlier; the server gives it an id. */
    public synchronized JsonObject putUserPlan(long user, int drivingPlan, String endDate) {
        JsonObject chosen = new JsonObject();
        chosen.addProperty("id", nextId++);
        chosen.addProperty("driving_plan", drivingPlan);
        chosen.addProperty("end_date", endDate);
        userPlans(user).add(chosen);
        return chosen.deepCopy();
    }

    private interface UserRoute {
        AppServer.Response handle(long me);
    }

    private synchronized AppServer.Response signedIn(AppServer.Request request, UserRoute route) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        return me == null ? CoreApi.refusedSession() : route.handle(me.shortUserId);
    }

    // ---- routes

    private List<JsonObject> userPlans(long me) {
        return userPlans.computeIfAbsent(me, k -> new ArrayList<>());
    }

    private AppServer.Response choose(long me, AppServer.Request request) {
        JsonObject body = body(request);
        if (!body.has("driving_plan") || body.get("driving_plan").isJsonNull() || plan(body.get("driving_plan").getAsInt()) == null) {
            return AppServer.Response.json(400, "{\"detail\":\"Unknown driving_plan\"}");
        }
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        JsonElement start = body.get("start_date");
        if (start != null && !start.isJsonNull()) {
            end.setTimeInMillis(TripsApi.millis(start.getAsString()));
        }
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        JsonObject chosen = new JsonObject();
        chosen.addProperty("id", nextId++);
        chosen.add("driving_plan", body.get("driving_plan"));
        chosen.addProperty("end_date", TripsApi.iso(end.getTimeInMillis()).substring(0, 10));
        userPlans(me).add(chosen);
        return AppServer.Response.json(201, chosen.toString());
    }

    private AppServer.Response change(long me, AppServer.Request request) {
        JsonObject body = body(request);
        for (JsonObject chosen : userPlans(me)) {
            if (chosen.get("id").getAsString().equals(request.params.get("id"))) {
                if (!body.has("driving_plan") || plan(body.get("driving_plan").getAsInt()) == null) {
                    return AppServer.Response.json(400, "{\"detail\":\"Unknown driving_plan\"}");
                }
                chosen.add("driving_plan", body.get("driving_plan"));
                return AppServer.Response.json(200, chosen.toString());
            }
        }
        return AppServer.Response.json(404, "{\"detail\":\"Not found.\"}");
    }

    private AppServer.Response vehiclePlans(long me) {
        JsonArray answer = new JsonArray();
        for (JsonObject plan : vehiclePlans) {
            JsonObject vehicle = SdkModelApi.of(server).vehicle(plan.get("short_vehicle_id").getAsLong());
            if (vehicle != null && SdkModelApi.drives(CoreApi.of(server).account(me), vehicle)) answer.add(plan);
        }
        return AppServer.Response.json(200, answer.toString());
    }

    private AppServer.Response stats(long me) {
        Calendar month = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        double km = 0;
        int count = 0;
        for (JsonObject trip : TripsApi.of(server).trips(me)) {
            if (TripsApi.startMillis(trip) >= month.getTimeInMillis()) {
                km += km(trip);
                count++;
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("distance_km", km);
        stats.addProperty("trip_count", count);
        List<JsonObject> one = new ArrayList<>();
        one.add(stats);
        return page(one);
    }

    // ---- helpers

    private JsonObject plan(int id) {
        for (JsonObject plan : plans) {
            if (plan.get("id").getAsInt() == id) return plan;
        }
        return null;
    }

    private static double km(JsonObject trip) {
        JsonElement km = trip.get("distance_mapmatched_km");
        return km == null || km.isJsonNull() ? 0 : km.getAsDouble();
    }

    private static AppServer.Response page(List<JsonObject> list) {
        JsonArray results = new JsonArray();
        list.forEach(results::add);
        JsonObject page = new JsonObject();
        page.addProperty("count", results.size());
        page.add("next", null);
        page.add("previous", null);
        page.add("results", results);
        return AppServer.Response.json(200, page.toString());
    }

    private static JsonObject body(AppServer.Request request) {
        JsonElement parsed = JsonParser.parseString(request.bodyText().isEmpty() ? "{}" : request.bodyText());
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }
}
