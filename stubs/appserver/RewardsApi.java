package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the rewards, badges and driving-tips routes of the app server: the user's reward balance (GET
 * /mobile/v3/get_rewards_balance_v2: balance, ever_eligible, num_rewards_claimed, read as RewardBalance and
 * GetRewardsBalanceV2Response), the reward catalog (GET /mobile/v3/get_rewards_spec_v2: catalogName, brands), a claim
 * (POST /mobile/v3/claim_reward_v2 with reward_name and value: takes the value from the balance and answers the new
 * balance; 400 with error_code when the balance is short), the user's badges (GET /mobile/v3/get_badges: {"badges"})
 * and the driving tips (GET /mobile/v3/get_driving_tips: {"tips"}). State in memory, nothing preset: what a user
 * earned ({@link #credit}), its claims, its badges ({@link #putBadge}), its driving tips ({@link #putTip}) and the
 * catalog's brands ({@link #putBrand}); the balance is what was credited less what was claimed.
 */
public final class RewardsApi {

    static final String CATALOG_NAME = "Rewards";
    static final int INSUFFICIENT_BALANCE = 2;

    private static final Map<AppServer, RewardsApi> INSTALLED = new ConcurrentHashMap<>();

    private final AppServer server;
    private final Map<Long, Double> credited = new HashMap<>();
    private final Map<Long, JsonArray> claims = new HashMap<>();
    private final Map<Long, JsonArray> badges = new HashMap<>();
    private final Map<Long, JsonArray> tips = new HashMap<>();
    private final JsonArray brands = new JsonArray();

    private RewardsApi(AppServer server) {
        this.server = server;
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        RewardsApi api = new RewardsApi(server);
        INSTALLED.put(server, api);
        server.route("GET", "/mobile/v3/get_rewards_balance_v2", api::balance)
                .route("GET", "/mobile/v3/get_rewards_spec_v2", api::spec)
                .route("POST", "/mobile/v3/claim_reward_v2", api::claim)
                .route("GET", "/mobile/v3/get_badges", api::badges)
                .route("GET", "/mobile/v3/get_driving_tips", api::tips);
    }

    /** The routes installed on the server, for tests to set and read what it holds. */
    public static RewardsApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** Adds to what the user has earned. */
    public synchronized void credit(long shortUserId, double amount) {
        credited.merge(shortUserId, amount, Double::sum);
    }

    /** Gives the user a badge ({handle, progress, date, text, claim_date}). */
    public synchronized void putBadge(long shortUserId, JsonObject badge) {
        badges.computeIfAbsent(shortUserId, k -> new JsonArray()).add(badge.deepCopy());
    }

    /** Gives the user a driving tip ({tip_text, tip_type}: DrivingTip, its type the code "0" to "10"). */
    public synchronized void putTip(long shortUserId, JsonObject tip) {
        tips.computeIfAbsent(shortUserId, k -> new JsonArray()).add(tip.deepCopy());
    }

    /** Adds a brand to the catalog (GetRewardsSpecV2Response.Brand: brandKey, brandName, items, ...). */
    public synchronized void putBrand(JsonObject brand) {
        brands.add(brand.deepCopy());
    }

    /** The claims the user made, as posted. */
    public synchronized JsonArray claims(long shortUserId) {
        return claims.getOrDefault(shortUserId, new JsonArray()).deepCopy();
    }

    // ---- routes

    private synchronized AppServer.Response balance(AppServer.Request request) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", balance(me.shortUserId));
        answer.addProperty("ever_eligible", credited.containsKey(me.shortUserId));
        answer.addProperty("num_rewards_claimed", claims.getOrDefault(me.shortUserId, new JsonArray()).size());
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response spec(AppServer.Request request) {
        if (CoreApi.of(server).account(request) == null) {
            return CoreApi.refusedSession();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("catalogName", CATALOG_NAME);
        answer.add("brands", brands.deepCopy());
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response claim(AppServer.Request request) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        JsonElement parsed = JsonParser.parseString(request.bodyText().isEmpty() ? "{}" : request.bodyText());
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (!body.has("value") || !body.has("reward_name")) {
            return AppServer.Response.json(400, "{\"error_code\":0,\"error_message\":\"reward_name and value expected\"}");
        }
        double value = body.get("value").getAsDouble();
        if (value <= 0 || value > balance(me.shortUserId)) {
            return AppServer.Response.json(400, "{\"error_code\":" + INSUFFICIENT_BALANCE + ",\"error_message\":\"INSUFFICIENT_BALANCE\"}");
        }
        claims.computeIfAbsent(me.shortUserId, k -> new JsonArray()).add(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", balance(me.shortUserId));
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response badges(AppServer.Request request) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        JsonObject answer = new JsonObject();
        answer.add("badges", badges.getOrDefault(me.shortUserId, new JsonArray()).deepCopy());
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response tips(AppServer.Request request) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        JsonObject answer = new JsonObject();
        answer.add("tips", tips.getOrDefault(me.shortUserId, new JsonArray()).deepCopy());
        return AppServer.Response.json(200, answer.toString());
    }

    private double balance(long shortUserId) {
        double balance = credited.getOrDefault(shortUserId, 0.0);
        for (JsonElement claim : claims.getOrDefault(shortUserId, new JsonArray())) {
            balance -= claim.getAsJsonObject().get("value").getAsDouble();
        }
        return balance;
    }
}
