package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the feature routes of the app server that the app's challenges, consents, discount and score
 * screens call: GET /api/v1/challenges (paged: count, next, previous, results; state
 * active/future/past by the challenge's dates; challenges the user has not joined), GET /api/v1/challenges/{id},
 * GET/POST /api/v1/user_challenges (the user's joined challenges; join with {"challenge_id": id}),
 * DELETE /api/v1/user_challenges/{id}, GET/POST /api/v1/profilefields/ and PUT /api/v1/profilefields/{id}/
 * (the user's consents and other profile fields), GET /api/v1/appusers/{id}/score/current/ (also without the
 * closing slash, as the dashboard asks; the score put for the user, else one from the trips TripsApi holds for it:
 * overall the mean of the scored trips' scores, trips their count, km their kilometres; 404 without a scored trip),
 * /api/v1/appusers/{id}/ecoscore/current/, /api/v1/appusers/{id}/score/history/ and /api/v1/discounts/?user_id=.
 * Written from the requests the code sends. The user of a join or leave is the one the session named in its
 * earlier requests (user_id); state is in memory and nothing is preset: challenges, scores and discounts are
 * what the start or a test puts in, or the user's trips give.
 */
public final class FeaturesApi {

    private static final Map<AppServer, FeaturesApi> INSTALLED = new ConcurrentHashMap<>();

    private final AppServer server;
    private final List<JsonObject> challenges = new ArrayList<>();
    private final Map<String, Set<Integer>> joined = new HashMap<>();
    private final Map<String, String> sessionUsers = new HashMap<>();
    private final List<JsonObject> profileFields = new ArrayList<>();
    private final Map<String, JsonObject> currentScores = new HashMap<>();
    private final Map<String, JsonObject> ecoScores = new HashMap<>();
    private final Map<String, JsonArray> scoreHistories = new HashMap<>();
    private final Map<String, JsonArray> discounts = new HashMap<>();
    private int nextFieldId = 1;
    private Instant now;

    private FeaturesApi(AppServer server) {
        this.server = server;
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        FeaturesApi api = new FeaturesApi(server);
        INSTALLED.put(server, api);
        server.route("GET", "/api/v1/challenges", api::challenges)
                .route("GET", "/api/v1/challenges/{id}", api::challenge)
                .route("GET", "/api/v1/user_challenges", api::userChallenges)
                .route("POST", "/api/v1/user_challenges", api::join)
                .route("DELETE", "/api/v1/user_challenges/{id}", api::leave)
                .route("GET", "/api/v1/profilefields/", api::getProfileFields)
                .route("POST", "/api/v1/profilefields/", api::createProfileField)
                .route("PUT", "/api/v1/profilefields/{id}/", api::updateProfileField)
                .route("GET", "/api/v1/appusers/{id}/score/current/", api::currentScore)
                .route("GET", "/api/v1/appusers/{id}/score/current", api::currentScore)
                .route("GET", "/api/v1/appusers/{id}/ecoscore/current/", r -> api.perUser(api.ecoScores, r))
                .route("GET", "/api/v1/appusers/{id}/score/history/", api::scoreHistory)
                .route("GET", "/api/v1/discounts/", api::discounts);
    }

    /** The routes installed on the server, for tests and the start to set what it serves. */
    public static FeaturesApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** Adds a challenge (its JSON object, with "id", "start_date" and "end_date"). */
    public synchronized void putChallenge(JsonObject challenge) {
        challenges.add(challenge.deepCopy());
    }

    public synchronized void putCurrentScore(String userId, JsonObject score) {
        currentScores.put(userId, score.deepCopy());
    }

    public synchronized void putEcoScore(String userId, JsonObject score) {
        ecoScores.put(userId, score.deepCopy());
    }

    public synchronized void addScoreHistory(String userId, JsonObject dayScore) {
        scoreHistories.computeIfAbsent(userId, k -> new JsonArray()).add(dayScore.deepCopy());
    }

    public synchronized void addDiscount(String userId, JsonObject discount) {
        discounts.computeIfAbsent(userId, k -> new JsonArray()).add(discount.deepCopy());
    }

    /**
     * Sets a profile field of a user (a consent is one whose value is a JSON text with its "status"): a user holds one
     * field of a name, so a field already there takes the new value.
     */
    public synchronized void addProfileField(String userId, String fieldName, String fieldValue) {
        JsonObject field = profileField(userId, fieldName);
        if (field == null) {
            field = new JsonObject();
            field.addProperty("field_name", fieldName);
            field.addProperty("user_id", userId);
            field.addProperty("id", nextFieldId++);
            profileFields.add(field);
        }
        field.addProperty("field_value", fieldValue);
    }

    /** The value of a user's profile field, or null. */
    public synchronized String profileFieldValue(String userId, String fieldName) {
        JsonObject field = profileField(userId, fieldName);
        return field == null ? null : string(field, "field_value");
    }

    private JsonObject profileField(String userId, String fieldName) {
        for (JsonObject f : profileFields) {
            if (userId.equals(string(f, "user_id")) && fieldName.equals(string(f, "field_name"))) {
                return f;
            }
        }
        return null;
    }

    /** Fixes the server's clock (the challenge states follow it); unset, the real clock is used. */
    public synchronized void setNow(Instant instant) {
        now = instant;
    }

    /** Joins the user to the challenge, as POST /api/v1/user_challenges does. */
    public synchronized void join(String userId, int challengeId) {
        joined.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(challengeId);
    }

    /** The ids of the challenges the user has joined. */
    public synchronized Set<Integer> joinedBy(String userId) {
        return new LinkedHashSet<>(joined.getOrDefault(userId, Set.of()));
    }

    // ---- challenges

    private synchronized AppServer.Response challenges(AppServer.Request request) {
        String user = user(request);
        Set<Integer> mine = joined.getOrDefault(user, Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : challenges) {
            if (!mine.contains(id(c)) && inState(c, request.query.get("state"))) {
                list.add(c);
            }
        }
        return page(request, "/api/v1/challenges", list);
    }

    private synchronized AppServer.Response challenge(AppServer.Request request) {
        JsonObject c = find(request.params.get("id"));
        return c == null ? notFound() : AppServer.Response.json(200, c.toString());
    }

    private synchronized AppServer.Response userChallenges(AppServer.Request request) {
        Set<Integer> mine = joined.getOrDefault(user(request), Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : challenges) {
            if (mine.contains(id(c)) && inState(c, request.query.get("state"))) {
                list.add(c);
            }
        }
        return page(request, "/api/v1/user_challenges", list);
    }

    private synchronized AppServer.Response join(AppServer.Request request) {
        JsonObject body = body(request);
        JsonElement id = body == null ? null : body.get("challenge_id");
        JsonObject c = id == null || id.isJsonNull() ? null : find(id.getAsString());
        if (c == null) {
            return AppServer.Response.json(400, "{\"detail\":\"Unknown challenge\"}");
        }
        String user = user(request);
        if (!joined.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(id(c))) {
            return AppServer.Response.json(400, "{\"detail\":\"Challenge already joined\"}");
        }
        return AppServer.Response.json(201, c.toString());
    }

    private synchronized AppServer.Response leave(AppServer.Request request) {
        Set<Integer> mine = joined.get(user(request));
        Integer id = parseInt(request.params.get("id"));
        if (mine == null || id == null || !mine.remove(id)) {
            return notFound();
        }
        return AppServer.Response.empty(204);
    }

    // ---- profile fields

    private synchronized AppServer.Response getProfileFields(AppServer.Request request) {
        String user = user(request);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : profileFields) {
            if (user != null && user.equals(string(f, "user_id"))) {
                list.add(f);
            }
        }
        return page(request, "/api/v1/profilefields/", list);
    }

    private synchronized AppServer.Response createProfileField(AppServer.Request request) {
        JsonObject body = body(request);
        if (body == null || string(body, "field_name") == null || string(body, "user_id") == null) {
            return AppServer.Response.json(400, "{\"detail\":\"field_name and user_id are required\"}");
        }
        JsonObject field = body.deepCopy();
        int id = nextFieldId++;
        field.addProperty("id", id);
        String date = now().toString();
        field.addProperty("created_date", date);
        field.addProperty("last_modified_date", date);
        JsonObject links = new JsonObject();
        links.addProperty("self", "/api/v1/profilefields/" + id + "/");
        field.add("_links", links);
        profileFields.add(field);
        return AppServer.Response.json(201, field.toString());
    }

    private synchronized AppServer.Response updateProfileField(AppServer.Request request) {
        JsonObject field = null;
        for (JsonObject f : profileFields) {
            if (String.valueOf(id(f)).equals(request.params.get("id"))) {
                field = f;
            }
        }
        JsonObject body = body(request);
        if (field == null || body == null) {
            return field == null ? notFound() : AppServer.Response.json(400, "{\"detail\":\"No body\"}");
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("id")) {
                field.add(e.getKey(), e.getValue());
            }
        }
        field.addProperty("last_modified_date", now().toString());
        return AppServer.Response.json(200, field.toString());
    }

    // ---- scores and discounts

    private synchronized AppServer.Response perUser(Map<String, JsonObject> values, AppServer.Request request) {
        JsonObject value = values.get(request.params.get("id"));
        return value == null ? notFound() : AppServer.Response.json(200, value.toString());
    }

    /** The score put for the user, else its trips' score. */
    private synchronized AppServer.Response currentScore(AppServer.Request request) {
        String userId = request.params.get("id");
        if (currentScores.containsKey(userId)) {
            return perUser(currentScores, request);
        }
        double[] scored = SummaryApi.scored(TripsApi.of(server).trips(Long.parseLong(userId)));
        if (scored[0] == 0) {
            return notFound();
        }
        JsonObject score = new JsonObject();
        score.addProperty("user_id", Long.parseLong(userId));
        score.addProperty("overall", scored[1] / scored[0]);
        score.addProperty("trips", (int) scored[0]);
        score.addProperty("km", scored[2]);
        return AppServer.Response.json(200, score.toString());
    }

    private synchronized AppServer.Response scoreHistory(AppServer.Request request) {
        JsonArray days = scoreHistories.getOrDefault(request.params.get("id"), new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement d : days) {
            list.add(d.getAsJsonObject());
        }
        return page(request, "/api/v1/appusers/" + request.params.get("id") + "/score/history/", list);
    }

    private synchronized AppServer.Response discounts(AppServer.Request request) {
        JsonArray list = discounts.getOrDefault(user(request), new JsonArray());
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement d : list) {
            items.add(d.getAsJsonObject());
        }
        return page(request, "/api/v1/discounts/", items);
    }

    // ---- helpers

    /** The user a request is for: its user_id, else the one its session named before. */
    private String user(AppServer.Request request) {
        String session = request.header("X-Cmt-Session-id");
        String user = request.query.get("user_id");
        if (user != null) {
            if (session != null) {
                sessionUsers.put(session, user);
            }
            return user;
        }
        return session == null ? null : sessionUsers.getOrDefault(session, session);
    }

    /** One page of a list in the API's paged shape; next and previous carry the query of the first page. */
    private static AppServer.Response page(AppServer.Request request, String path, List<JsonObject> list) {
        Integer size = parseInt(request.query.get("page_size"));
        Integer number = parseInt(request.query.get("page"));
        int pageSize = size == null || size <= 0 ? Math.max(list.size(), 1) : size;
        int page = number == null || number < 1 ? 1 : number;
        int from = Math.min((page - 1) * pageSize, list.size());
        int to = Math.min(from + pageSize, list.size());
        JsonArray results = new JsonArray();
        for (JsonObject o : list.subList(from, to)) {
            results.add(o);
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", list.size());
        body.addProperty("next", to < list.size() ? link(request, path, page + 1) : null);
        body.addProperty("previous", page > 1 ? link(request, path, page - 1) : null);
        body.add("results", results);
        return AppServer.Response.json(200, body.toString());
    }

    private static String link(AppServer.Request request, String path, int page) {
        StringBuilder sb = new StringBuilder(path).append("?page=").append(page);
        for (Map.Entry<String, String> e : request.query.entrySet()) {
            if (!e.getKey().equals("page")) {
                sb.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    private boolean inState(JsonObject challenge, String state) {
        if (state == null) {
            return true;
        }
        Instant start = instant(string(challenge, "start_date"));
        Instant end = instant(string(challenge, "end_date"));
        Instant t = now();
        switch (state) {
            case "future":
                return start != null && t.isBefore(start);
            case "past":
                return end != null && t.isAfter(end);
            case "active":
                return (start == null || !t.isBefore(start)) && (end == null || !t.isAfter(end));
            default:
                return false;
        }
    }

    private Instant now() {
        return now != null ? now : Instant.now();
    }

    private JsonObject find(String id) {
        for (JsonObject c : challenges) {
            if (String.valueOf(id(c)).equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static int id(JsonObject o) {
        JsonElement id = o.has("id") ? o.get("id") : o.get("challenge_id");
        return id == null || id.isJsonNull() ? -1 : id.getAsInt();
    }

    private static Instant instant(String text) {
        if (text == null) {
            return null;
        }
        try {
            return OffsetDateTime.parse(text).toInstant();
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text)
                        .atStartOfDay().toInstant(ZoneOffset.UTC);
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    private static Integer parseInt(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject body(AppServer.Request request) {
        try {
            JsonElement e = JsonParser.parseString(request.bodyText());
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static AppServer.Response notFound() {
        return AppServer.Response.json(404, "{\"detail\":\"Not found.\"}");
    }
}
