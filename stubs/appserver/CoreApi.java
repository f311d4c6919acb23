package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account and session routes of the app server that the SDK core and the app's
 * user and profile managers call (POST /mobile/v3/login_step1, login_step2, register, preregister,
 * refresh_session, deauthorize_device, update_profile; GET get_profile), and the other members of the user's
 * policy that the invite-drivers list reads (GET /api/v1/policy_user_profiles/). Written from the requests
 * the code sends: accounts, PINs and sessions are kept in memory; a PIN that login_step1 "sends"
 * is kept in an outbox (sentPins) in place of the text message or e-mail. Errors use the body
 * formats the core's ServerErrorInterceptor reads: {"error_code": n, "error_message": ...} for
 * mobile v3 errors (plus "error_info" with the conflicting fields when an identifier is already
 * registered), {"error_code_str": ..., "error_detail": {...}} for a refused session. Each account's profile
 * carries the end of its trial (expiration_date, which the SDK's trial check reads): a new account's trial lasts
 * the stand-in's trial length ({@link #setTrialLength}, 30 days unless a test sets another).
 */
public final class CoreApi {

    // Error codes of the mobile v3 API, as the authentication manager maps them.
    static final int ALREADY_REGISTERED = 1;
    static final int TOO_MANY_REQUESTS = 2;
    static final int ACCOUNT_NOT_FOUND = 3;
    static final int EXPIRED_PIN = 4;
    static final int INVALID_PIN = 5;
    static final int INVALID_REGISTRATION_TOKEN = 19;

    static final long PIN_LIFETIME_MILLIS = 10 * 60 * 1000L;
    /** How long the trial of a new account lasts unless a test sets another length: 30 days. */
    static final long DEFAULT_TRIAL_MILLIS = 30 * 24 * 60 * 60 * 1000L;
    static final int MAX_PINS_PER_WINDOW = 5;

    /** One account: its ids and the profile fields the client sent. */
    static final class Account {
        final String userId;
        final long shortUserId;
        final JsonObject profile;

        Account(String userId, long shortUserId, JsonObject profile) {
            this.userId = userId;
            this.shortUserId = shortUserId;
            this.profile = profile;
        }
    }

    /** A PIN sent to an account. */
    static final class Pin {
        final String code;
        final long issuedAt;

        Pin(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    private static final Map<AppServer, CoreApi> INSTALLED = new ConcurrentHashMap<>();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> preregistered = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, List<Pin>> pins = new LinkedHashMap<>();
    private final Map<String, String> sentPins = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextShortUserId = 1001;
    private long trialMillis = DEFAULT_TRIAL_MILLIS;
    private long now = -1;

    private CoreApi() {
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        CoreApi api = new CoreApi();
        INSTALLED.put(server, api);
        server.route("POST", "/mobile/v3/login_step1", api::loginStep1)
                .route("POST", "/mobile/v3/login_step2", api::loginStep2)
                .route("POST", "/mobile/v3/register", api::register)
                .route("POST", "/mobile/v3/preregister", api::preregister)
                .route("POST", "/mobile/v3/refresh_session", api::refreshSession)
                .route("POST", "/mobile/v3/deauthorize_device", api::deauthorizeDevice)
                .route("GET", "/mobile/v3/get_profile", api::getProfile)
                .route("POST", "/mobile/v3/update_profile", api::updateProfile)
                .route("GET", "/api/v1/policy_user_profiles/", api::policyMembers);
    }

    /** The routes installed on the server, for tests to read what was sent. */
    public static CoreApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** The last PIN sent for the identifier (e-mail, account id or phone number), or null. */
    public synchronized String sentPin(String identifier) {
        return sentPins.get(identifier);
    }

    /** Whether the session id is one the server issued and has not revoked. */
    public synchronized boolean isSessionValid(String sessionId) {
        return sessionId != null && sessions.containsKey(sessionId);
    }

    /** Adds an account with the given profile fields, as one registered before (e.g. on another device). */
    public synchronized void putAccount(JsonObject profile) {
        long shortUserId = nextShortUserId++;
        JsonObject fields = profile.deepCopy();
        fields.addProperty("short_user_id", shortUserId);
        fields.addProperty("registration_date", isoDate(now()));
        if (!fields.has("expiration_date")) {
            fields.addProperty("expiration_date", isoDate(now() + trialMillis));
        }
        Account account = new Account(UUID.randomUUID().toString().replace("-", ""), shortUserId, fields);
        accounts.put(account.userId, account);
    }

    /** The short user id of the account with this e-mail, or -1. */
    public synchronized long shortUserId(String email) {
        for (Account account : accounts.values()) {
            if (email != null && email.equalsIgnoreCase(string(account.profile, "email"))) {
                return account.shortUserId;
            }
        }
        return -1;
    }

    /** The account of the request's session, or null (for the other routes of the server). */
    synchronized Account account(AppServer.Request request) {
        return sessionAccount(request);
    }

    /** The account with this short user id, or null. */
    synchronized Account account(long shortUserId) {
        for (Account account : accounts.values()) {
            if (account.shortUserId == shortUserId) {
                return account;
            }
        }
        return null;
    }

    /** Every account, in the order they were made. */
    synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /**
     * The length of the trial of the accounts made from now on: their expiration_date is this long after they are
     * made (negative: a trial that has already ended).
     */
    public synchronized void setTrialLength(long millis) {
        trialMillis = millis;
    }

    /** Lets tests move the server's clock, e.g. past a PIN's lifetime; -1 uses the real clock. */
    public synchronized void setNow(long millis) {
        now = millis;
    }

    private long now() {
        return now >= 0 ? now : System.currentTimeMillis();
    }

    // ---- routes

    private synchronized AppServer.Response loginStep1(AppServer.Request request) {
        JsonObject body = body(request);
        Account account = find(body);
        if (account == null) {
            return error(ACCOUNT_NOT_FOUND, "ACCOUNT_NOT_FOUND");
        }
        List<Pin> issued = pins.computeIfAbsent(account.userId, k -> new ArrayList<>());
        issued.removeIf(pin -> now() - pin.issuedAt > PIN_LIFETIME_MILLIS);
        if (issued.size() >= MAX_PINS_PER_WINDOW) {
            return AppServer.Response.json(429, "{\"error_code\":" + TOO_MANY_REQUESTS + ",\"error_message\":\"TOO_MANY_REQUESTS\"}");
        }
        // four digits: the app's PIN screen (LoginAuthPinFragment) takes a PIN of four characters
        String code = String.format(Locale.US, "%04d", random.nextInt(10_000));
        issued.add(new Pin(code, now()));
        sentPins.put(identifierOf(body), code);
        return AppServer.Response.json(200, "{}");
    }

    private synchronized AppServer.Response loginStep2(AppServer.Request request) {
        JsonObject body = body(request);
        Account account = find(body);
        if (account == null) {
            return error(ACCOUNT_NOT_FOUND, "ACCOUNT_NOT_FOUND");
        }
        AppServer.Response refused = checkPin(account, string(body, "auth_code"));
        if (refused != null) {
            return refused;
        }
        String sessionId = newSession(account);
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", account.userId);
        answer.addProperty("session_id", sessionId);
        answer.addProperty("new_user", false);
        answer.add("profile", account.profile);
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response register(AppServer.Request request) {
        JsonObject body = body(request);
        Account existing = find(body);
        if (existing != null) {
            return alreadyRegistered(body, existing);
        }
        String token = string(body, "reg_token");
        JsonObject pre = preregistered.get(identifierOf(body));
        if (token != null && (pre == null || !token.equals(string(pre, "reg_token")))) {
            return error(INVALID_REGISTRATION_TOKEN, "INVALID_REGISTRATION_TOKEN");
        }
        JsonObject profile = pre != null ? pre.deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("reg_token")) {
                profile.add(e.getKey(), e.getValue());
            }
        }
        profile.remove("reg_token");
        long shortUserId = nextShortUserId++;
        profile.addProperty("short_user_id", shortUserId);
        profile.addProperty("registration_date", isoDate(now()));
        profile.addProperty("expiration_date", isoDate(now() + trialMillis));
        Account account = new Account(UUID.randomUUID().toString().replace("-", ""), shortUserId, profile);
        accounts.put(account.userId, account);
        preregistered.remove(identifierOf(body));
        String sessionId = newSession(account);
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", account.userId);
        answer.addProperty("session_id", sessionId);
        answer.add("profile", profile);
        return AppServer.Response.json(200, answer.toString());
    }

    /**
     * Keeps the profile until the user registers with the same identifier, and gives it a
     * registration token that register accepts.
     */
    private synchronized AppServer.Response preregister(AppServer.Request request) {
        JsonObject body = body(request);
        Account existing = find(body);
        if (existing != null) {
            return alreadyRegistered(body, existing);
        }
        String identifier = identifierOf(body);
        if (identifier == null) {
            return AppServer.Response.json(400, "{\"error_code\":0,\"error_message\":\"NO_IDENTIFIER\"}");
        }
        JsonObject profile = body.deepCopy();
        profile.addProperty("reg_token", UUID.randomUUID().toString());
        preregistered.put(identifier, profile);
        JsonObject answer = new JsonObject();
        answer.add("profile", profile);
        return AppServer.Response.json(200, answer.toString());
    }

    /**
     * Takes the current session and a PIN of its user, and replaces the session by a new one.
     */
    private synchronized AppServer.Response refreshSession(AppServer.Request request) {
        Account account = sessionAccount(request);
        if (account == null) {
            return refusedSession();
        }
        AppServer.Response refused = checkPin(account, string(body(request), "auth_code"));
        if (refused != null) {
            return refused;
        }
        sessions.remove(request.header("X-Cmt-Session-id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("session_id", newSession(account));
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response deauthorizeDevice(AppServer.Request request) {
        if (sessionAccount(request) == null) {
            return refusedSession();
        }
        sessions.remove(request.header("X-Cmt-Session-id"));
        return AppServer.Response.json(200, "{}");
    }

    private synchronized AppServer.Response getProfile(AppServer.Request request) {
        Account account = sessionAccount(request);
        if (account == null) {
            return refusedSession();
        }
        return AppServer.Response.json(200, account.profile.toString());
    }

    /**
     * Takes the fields the client sent; the ids, the registration date and the trial's expiration date stay the
     * server's.
     */
    private synchronized AppServer.Response updateProfile(AppServer.Request request) {
        Account account = sessionAccount(request);
        if (account == null) {
            return refusedSession();
        }
        for (Map.Entry<String, JsonElement> e : body(request).entrySet()) {
            String key = e.getKey();
            if (!key.equals("short_user_id") && !key.equals("registration_date") && !key.equals("expiration_date")
                    && !e.getValue().isJsonNull()) {
                account.profile.add(key, e.getValue());
            }
        }
        return AppServer.Response.json(200, account.profile.toString());
    }

    /**
     * The other accounts of the user's policy (the same policy_number): user_id, names and mobile, and whether the
     * member is connected (has a session on a device).
     */
    private synchronized AppServer.Response policyMembers(AppServer.Request request) {
        Account me = sessionAccount(request);
        if (me == null) {
            return refusedSession();
        }
        String policy = string(me.profile, "policy_number");
        JsonArray members = new JsonArray();
        for (Account account : accounts.values()) {
            if (account != me && policy != null && policy.equals(string(account.profile, "policy_number"))) {
                JsonObject member = new JsonObject();
                member.addProperty("user_id", account.shortUserId);
                member.addProperty("first_name", string(account.profile, "first_name"));
                member.addProperty("last_name", string(account.profile, "last_name"));
                member.addProperty("mobile", string(account.profile, "mobile"));
                member.addProperty("connected", sessions.containsValue(account.userId));
                members.add(member);
            }
        }
        return AppServer.Response.json(200, members.toString());
    }

    // ---- helpers

    private AppServer.Response checkPin(Account account, String code) {
        List<Pin> issued = pins.get(account.userId);
        Pin match = null;
        if (issued != null && code != null) {
            for (Pin pin : issued) {
                if (pin.code.equals(code)) {
                    match = pin;
                }
            }
        }
        if (match == null) {
            return error(INVALID_PIN, "INVALID_PIN");
        }
        if (now() - match.issuedAt > PIN_LIFETIME_MILLIS) {
            return error(EXPIRED_PIN, "EXPIRED_PIN");
        }
        issued.remove(match);
        return null;
    }

    private String newSession(Account account) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, account.userId);
        return sessionId;
    }

    private Account sessionAccount(AppServer.Request request) {
        String userId = sessions.get(request.header("X-Cmt-Session-id"));
        return userId == null ? null : accounts.get(userId);
    }

    private Account find(JsonObject body) {
        String email = string(body, "email");
        String accountId = string(body, "account_id");
        if (accountId == null) {
            accountId = string(body, "za_id");
        }
        String mobile = string(body, "mobile");
        String shortUserId = string(body, "short_user_id");
        for (Account account : accounts.values()) {
            if ((email != null && email.equalsIgnoreCase(string(account.profile, "email")))
                    || (accountId != null && accountId.equals(string(account.profile, "account_id")))
                    || (mobile != null && mobile.equals(string(account.profile, "mobile")))
                    || (shortUserId != null && shortUserId.equals(String.valueOf(account.shortUserId)))) {
                return account;
            }
        }
        return null;
    }

    private static String identifierOf(JsonObject body) {
        for (String key : new String[]{"email", "account_id", "za_id", "mobile", "short_user_id"}) {
            String value = string(body, key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private static JsonObject body(AppServer.Request request) {
        String text = request.bodyText();
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement parsed = JsonParser.parseString(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static AppServer.Response error(int code, String message) {
        return AppServer.Response.json(400, "{\"error_code\":" + code + ",\"error_message\":\"" + message + "\"}");
    }

    /**
     * The answer of register and preregister for an identifier that an account has: error_info names the
     * fields the account has already (conflict_fields), which the app's error messages tell apart.
     */
    private static AppServer.Response alreadyRegistered(JsonObject body, Account account) {
        JsonArray fields = new JsonArray();
        for (String key : new String[]{"email", "account_id", "mobile"}) {
            String value = string(body, key);
            if (value != null && value.equalsIgnoreCase(string(account.profile, key))) {
                fields.add(key);
            }
        }
        JsonObject info = new JsonObject();
        info.add("conflict_fields", fields);
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", ALREADY_REGISTERED);
        answer.addProperty("error_message", "ALREADY_REGISTERED");
        answer.add("error_info", info);
        return AppServer.Response.json(400, answer.toString());
    }

    static AppServer.Response refusedSession() {
        return AppServer.Response.json(401,
                "{\"error_code_str\":\"AUTHENTICATION_FAILED\",\"error_detail\":{\"description\":\"The session is not valid.\"}}");
    }

    private static String isoDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
