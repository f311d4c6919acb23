package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app server routes that the app's family sharing feature calls (FamilySharingSDKServiceHandler
 * through PassThruRequester, and the use case's links): the signed-in app user (GET /api/v1/appusers/me, the
 * account of the request's session as CoreApi knows it, with the _links the use case follows; GET
 * /api/v1/appusers/{id}/ for a user), family groups (GET/POST /api/v1/groups/, POST /api/v1/groups/{id}/ with
 * make_invitation_code for a new invitation code, DELETE /api/v1/groups/{id}/), memberships (GET
 * /api/v1/usergroups/?group_id=N, POST /api/v1/usergroups/ with user_id and invitation_code to join, POST
 * /api/v1/usergroups/{id}/ to change status and sharing, DELETE /api/v1/usergroups/{id}/ to leave or remove), a
 * member's last location (GET /api/v1/appusers/{id}/location) and drive list (GET /api/v1/drives/?user_id=N: the
 * user's trips that TripsApi holds). The score and profile-field links of a user point at the routes of
 * FeaturesApi, the streaks and trip metrics links at those of SummaryApi.
 * Written from the requests the code sends and the JSON names of its models. State is kept in memory: groups,
 * memberships, locations ({@link #setLocation}); the users are CoreApi's accounts, by short user id. Tests put another
 * account's group and memberships with {@link #putGroup} and {@link #putMembership}. A member's
 * location and drives are answered to the user itself and to a member of one of its groups where the member
 * allows sharing them (allow_sharing_location_data, allow_sharing_trip_data); else 403, the code
 * GroupNetworkManager reads as sharing turned off. Success codes are those PassThruRequester checks (GET 200,
 * POST 201, DELETE 204); a refused join answers 400 with the error code under error_code_str, which the handler
 * hands on as the body the join screen compares (INVALID_INVITATION_CODE, INVITATION_CODE_EXPIRED,
 * INVITATION_CODE_LIMIT_EXCEEDED, DUPLICATE_INVITATION). A request without a valid session answers 401.
 */
public final class FamilySharingApi {

    static final long INVITATION_CODE_LIFETIME_MS = TimeUnit.DAYS.toMillis(7);
    static final int INVITATION_CODE_USES = 10;

    private static final Map<AppServer, FamilySharingApi> INSTALLED = new ConcurrentHashMap<>();

    private final AppServer server;
    private final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> memberships = new LinkedHashMap<>();
    private final Map<Long, JsonObject> locations = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private FamilySharingApi(AppServer server) {
        this.server = server;
    }

    public static FamilySharingApi install(AppServer server) {
        FamilySharingApi api = new FamilySharingApi(server);
        INSTALLED.put(server, api);
        server.route("GET", "/api/v1/appusers/me", r -> api.signedIn(r, me -> api.user(me)))
                .route("GET", "/api/v1/appusers/{id}/", r -> api.signedIn(r, me -> api.user(Long.parseLong(r.params.get("id")))))
                .route("GET", "/api/v1/appusers/{id}/location", r -> api.signedIn(r, me -> api.location(me, Long.parseLong(r.params.get("id")))))
                .route("GET", "/api/v1/groups/", r -> api.signedIn(r, api::myGroups))
                .route("POST", "/api/v1/groups/", r -> api.signedIn(r, me -> api.createGroup(me, r)))
                .route("POST", "/api/v1/groups/{id}/", r -> api.signedIn(r, me -> api.makeInvitationCode(me, r)))
                .route("DELETE", "/api/v1/groups/{id}/", r -> api.signedIn(r, me -> api.deleteGroup(Integer.parseInt(r.params.get("id")))))
                .route("GET", "/api/v1/usergroups/", r -> api.signedIn(r, me -> api.memberships(me, r.query.get("group_id"), r.query.get("user_id"))))
                .route("POST", "/api/v1/usergroups/", r -> api.signedIn(r, me -> api.join(r)))
                .route("POST", "/api/v1/usergroups/{id}/", r -> api.signedIn(r, me -> api.updateMembership(r)))
                .route("DELETE", "/api/v1/usergroups/{id}/", r -> api.signedIn(r, me -> api.leave(Integer.parseInt(r.params.get("id")))))
                .route("GET", "/api/v1/drives/", api::drives);
        return api;
    }

    /** The routes installed on the server, for tests to set what it holds. */
    public static FamilySharingApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** The last location the server has for a user (as the SDK's live location would leave it). */
    public synchronized void setLocation(long userId, double lat, double lon, long ts) {
        JsonObject location = new JsonObject();
        location.addProperty("user_id", userId);
        location.addProperty("lat", lat);
        location.addProperty("lon", lon);
        location.addProperty("ts", ts);
        location.addProperty("last_update_ts", ts);
        locations.put(userId, location);
    }

    /**
     * A family group that an account made, as POST /api/v1/groups/ and a new invitation code would leave it: the
     * account its admin. Returns the group (its id and invitation_code).
     */
    public synchronized JsonObject putGroup(long owner, String name) {
        JsonObject group = newGroup(owner, new JsonPrimitive(name), new JsonPrimitive("FAMILY"));
        group.addProperty("invitation_code", "FAM" + group.get("id").getAsInt() + "X" + random.nextInt(1000));
        group.addProperty("invitation_code_expiration_date", iso(new Date(System.currentTimeMillis() + INVITATION_CODE_LIFETIME_MS)));
        group.addProperty("invitation_code_usage_count_left", INVITATION_CODE_USES);
        return group.deepCopy();
    }

    /**
     * A user's membership of a group (admin, member or invite_pending, as an admin's invitation leaves it) and what it
     * shares with the group's members. Returns the membership.
     */
    public synchronized JsonObject putMembership(int groupId, long userId, String status, boolean shareLocation,
                                                 boolean shareTrips) {
        JsonObject membership = null;
        for (JsonObject m : memberships.values()) {
            if (m.get("group_id").getAsInt() == groupId && m.get("user_id").getAsLong() == userId) membership = m;
        }
        if (membership == null) membership = addMembership(groupId, userId, status);
        membership.addProperty("membership_status", status);
        membership.addProperty("allow_sharing_location_data", shareLocation);
        membership.addProperty("allow_sharing_trip_data", shareTrips);
        return membership.deepCopy();
    }

    /** The memberships of a user, as GET /api/v1/usergroups/?user_id= answers them. */
    public synchronized List<JsonObject> membershipsOf(long userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject membership : memberships.values()) {
            if (membership.get("user_id").getAsLong() == userId) found.add(membership.deepCopy());
        }
        return found;
    }

    /** The groups the server holds. */
    public synchronized List<JsonObject> groups() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject group : groups.values()) all.add(group.deepCopy());
        return all;
    }

    /** A route's work for the user of the request's session. */
    interface UserRoute {
        AppServer.Response handle(long me) throws java.io.IOException;
    }

    AppServer.Response signedIn(AppServer.Request request, UserRoute route) throws java.io.IOException {
        CoreApi.Account account = CoreApi.of(server).account(request);
        return account == null ? CoreApi.refusedSession() : route.handle(account.shortUserId);
    }

    /** Whether the owner shares its trips with the viewer: a membership of the owner in a group of the viewer allows it. */
    synchronized boolean sharesTrips(long owner, long viewer) {
        return shares(owner, viewer, "allow_sharing_trip_data");
    }

    private boolean shares(long owner, long viewer, String allowance) {
        for (JsonObject membership : memberships.values()) {
            if (membership.get("user_id").getAsLong() == owner && membership.get(allowance).getAsBoolean()
                    && status(membership.get("group_id").getAsInt(), viewer) != null) {
                return true;
            }
        }
        return false;
    }

    synchronized AppServer.Response user(long id) {
        CoreApi.Account account = CoreApi.of(server).account(id);
        if (account == null) return AppServer.Response.empty(404);
        String base = "/api/v1/appusers/" + id;
        JsonObject links = new JsonObject();
        links.addProperty("self", base + "/");
        links.addProperty("detail", base + "/");
        links.addProperty("usergroups", "/api/v1/usergroups/?user_id=" + id);
        links.addProperty("drives", "/api/v1/drives/?user_id=" + id);
        links.addProperty("location", base + "/location");
        links.addProperty("profile_fields", "/api/v1/profilefields/?user_id=" + id);
        // the use case appends "/" and its query to the score history link
        links.addProperty("score_history", base + "/score/history");
        links.addProperty("current_score", base + "/score/current/");
        links.addProperty("streaks", base + "/streaks");
        links.addProperty("tripmetrics", "/api/v1/usertripmetrics/" + id);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.add("username", account.profile.get("email"));
        user.add("policy_number", account.profile.get("policy_number"));
        user.addProperty("is_opted_out", false);
        user.add("effective_date", account.profile.get("registration_date"));
        user.add("_links", links);
        return AppServer.Response.json(200, user.toString());
    }

    synchronized AppServer.Response location(long me, long userId) {
        if (userId != me && !shares(userId, me, "allow_sharing_location_data")) {
            return refused(403, "SHARING_DISABLED");
        }
        JsonObject location = locations.get(userId);
        return location == null ? AppServer.Response.empty(404) : AppServer.Response.json(200, location.toString());
    }

    synchronized AppServer.Response myGroups(long me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject membership : memberships.values()) {
            if (membership.get("user_id").getAsLong() == me) {
                JsonObject group = groups.get(membership.get("group_id").getAsInt());
                if (group != null) mine.add(group);
            }
        }
        return AppServer.Response.json(200, page("/api/v1/groups/", mine).toString());
    }

    synchronized AppServer.Response createGroup(long me, AppServer.Request request) {
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        return AppServer.Response.json(201, newGroup(me, body.get("group_name"), body.get("group_type")).toString());
    }

    /** A new group that the account made, stored with the account as its admin. */
    private JsonObject newGroup(long owner, JsonElement name, JsonElement type) {
        int id = nextId++;
        String now = iso(new Date());
        JsonObject links = new JsonObject();
        links.addProperty("self", "/api/v1/groups/" + id + "/");
        links.addProperty("memberships", "/api/v1/usergroups/?group_id=" + id);
        links.addProperty("create_user", "/api/v1/appusers/" + owner + "/");
        JsonObject group = new JsonObject();
        group.addProperty("id", id);
        group.addProperty("create_user_id", owner);
        group.addProperty("created_date", now);
        group.addProperty("last_modified_date", now);
        group.add("group_name", name);
        group.add("group_type", type);
        group.add("_links", links);
        groups.put(id, group);
        addMembership(id, owner, "admin");
        return group;
    }

    synchronized AppServer.Response makeInvitationCode(long me, AppServer.Request request) {
        JsonObject group = groups.get(Integer.parseInt(request.params.get("id")));
        if (group == null) return AppServer.Response.empty(404);
        if (!"admin".equals(status(group.get("id").getAsInt(), me))) return refused(403, "NOT_ADMIN");
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        if (body.has("make_invitation_code") && body.get("make_invitation_code").getAsBoolean()) {
            StringBuilder code = new StringBuilder();
            String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            for (int i = 0; i < 6; i++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
            group.addProperty("invitation_code", code.toString());
            group.addProperty("invitation_code_expiration_date", iso(new Date(System.currentTimeMillis() + INVITATION_CODE_LIFETIME_MS)));
            group.addProperty("invitation_code_usage_count_left", INVITATION_CODE_USES);
        }
        if (body.has("group_name")) group.add("group_name", body.get("group_name"));
        group.addProperty("last_modified_date", iso(new Date()));
        List<JsonObject> one = new ArrayList<>();
        one.add(group);
        return AppServer.Response.json(201, page("/api/v1/groups/", one).toString());
    }

    synchronized AppServer.Response deleteGroup(int id) {
        if (groups.remove(id) == null) return AppServer.Response.empty(404);
        memberships.values().removeIf(m -> m.get("group_id").getAsInt() == id);
        return AppServer.Response.empty(204);
    }

    /** The memberships asked for; a group's memberships only to an account that has one in the group. */
    synchronized AppServer.Response memberships(long me, String groupId, String userId) {
        List<JsonObject> found = new ArrayList<>();
        boolean visible = groupId == null || status(Integer.parseInt(groupId), me) != null;
        for (JsonObject membership : memberships.values()) {
            if (visible && (groupId == null || membership.get("group_id").getAsString().equals(groupId))
                    && (userId == null || membership.get("user_id").getAsString().equals(userId))) found.add(membership);
        }
        String self = groupId != null ? "?group_id=" + groupId : userId != null ? "?user_id=" + userId : "";
        return AppServer.Response.json(200, page("/api/v1/usergroups/" + self, found).toString());
    }

    synchronized AppServer.Response join(AppServer.Request request) {
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        long userId = body.get("user_id").getAsLong();
        String code = body.has("invitation_code") ? body.get("invitation_code").getAsString() : null;
        JsonObject group = null;
        for (JsonObject g : groups.values()) {
            if (g.has("invitation_code") && g.get("invitation_code").getAsString().equals(code)) group = g;
        }
        if (group == null) return refused(400, "INVALID_INVITATION_CODE");
        int groupId = group.get("id").getAsInt();
        if (status(groupId, userId) != null) return refused(400, "DUPLICATE_INVITATION");
        if (parse(group.get("invitation_code_expiration_date").getAsString()).getTime() < System.currentTimeMillis()) {
            return refused(400, "INVITATION_CODE_EXPIRED");
        }
        int left = group.get("invitation_code_usage_count_left").getAsInt();
        if (left < 1) return refused(400, "INVITATION_CODE_LIMIT_EXCEEDED");
        group.addProperty("invitation_code_usage_count_left", left - 1);
        return AppServer.Response.json(201, addMembership(groupId, userId, "member").toString());
    }

    synchronized AppServer.Response updateMembership(AppServer.Request request) {
        JsonObject membership = memberships.get(Integer.parseInt(request.params.get("id")));
        if (membership == null) return AppServer.Response.empty(404);
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        for (String key : new String[] {"membership_status", "allow_sharing_location_data", "allow_sharing_trip_data"}) {
            if (body.has(key)) membership.add(key, body.get(key));
        }
        membership.addProperty("last_modified_date", iso(new Date()));
        return AppServer.Response.json(201, membership.toString());
    }

    synchronized AppServer.Response leave(int id) {
        return memberships.remove(id) == null ? AppServer.Response.empty(404) : AppServer.Response.empty(204);
    }

    /** The drive list of a user (the session's user when none is named): the trips TripsApi holds for it. */
    AppServer.Response drives(AppServer.Request request) throws java.io.IOException {
        return signedIn(request, me -> {
            String named = request.query.get("user_id");
            long userId = named == null || named.isEmpty() ? me : Long.parseLong(named);
            if (userId != me && !sharesTrips(userId, me)) {
                return refused(403, "SHARING_DISABLED");
            }
            return TripsApi.of(server).driveLinks(request, userId);
        });
    }

    /** A refusal: the body carries the error code under error_code_str, where the handlers read it. */
    private static AppServer.Response refused(int status, String code) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code_str", code);
        return AppServer.Response.json(status, body.toString());
    }

    private JsonObject addMembership(int groupId, long userId, String status) {
        int id = nextId++;
        String now = iso(new Date());
        JsonObject links = new JsonObject();
        links.addProperty("self", "/api/v1/usergroups/" + id + "/");
        links.addProperty("detail", "/api/v1/usergroups/" + id + "/");
        links.addProperty("group", "/api/v1/groups/" + groupId + "/");
        links.addProperty("user", "/api/v1/appusers/" + userId + "/");
        JsonObject membership = new JsonObject();
        membership.addProperty("id", id);
        membership.addProperty("group_id", groupId);
        membership.addProperty("user_id", userId);
        membership.addProperty("membership_status", status);
        membership.addProperty("allow_sharing_location_data", false);
        membership.addProperty("allow_sharing_trip_data", false);
        membership.addProperty("created_date", now);
        membership.addProperty("last_modified_date", now);
        membership.add("_links", links);
        memberships.put(id, membership);
        return membership;
    }

    private String status(int groupId, long userId) {
        for (JsonObject membership : memberships.values()) {
            if (membership.get("group_id").getAsInt() == groupId && membership.get("user_id").getAsLong() == userId) {
                return membership.get("membership_status").getAsString();
            }
        }
        return null;
    }

    private static JsonObject page(String self, List<JsonObject> results) {
        JsonObject links = new JsonObject();
        links.addProperty("self", self);
        JsonArray array = new JsonArray();
        for (JsonElement result : results) array.add(result);
        JsonObject page = new JsonObject();
        page.addProperty("count", results.size());
        page.add("_links", links);
        page.add("next", null);
        page.add("previous", null);
        page.add("results", array);
        return page;
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String iso(Date date) {
        return format().format(date);
    }

    private static Date parse(String iso) {
        try {
            return format().parse(iso);
        } catch (java.text.ParseException e) {
            return new Date(0);
        }
    }
}
