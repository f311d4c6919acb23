/*
 * Registers six routes on the given AppServer and files the instance in a static map keyed by that
 * server, so that of() finds it later. Each user's contact list is locked while it is read or
 * changed. A mobile must get a code from sendCode before verify can succeed. Only the latest code
 * in pending is checked. A fresh send replaces it and clears its wrong-try count. After three
 * wrong tries, even the right code answers 109 until a new code is sent. Every code sent stays in
 * sentCodes, so a number's sixth request answers 429.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app server routes that the app's crash-assist feature calls: the emergency contact list of a
 * user (GET /api/v1/emergency_contacts/?short_user_id=N or /api/v1/emergency_contacts/{userId}/, POST
 * /api/v1/emergency_contacts/ to add one, PATCH /api/v1/emergency_contacts/{userId}/ with {"mobile"} to remove one)
 * and the verification of the user's mobile number (POST /mobile/v3/update_app_user_mobile sends a code,
 * POST /mobile/v3/verify_app_user_mobile checks it). Written from the requests the code sends; contacts, codes and
 * verified numbers are kept in memory, and a code that is "sent" is kept in an outbox (sentCodes) in place of the
 * text message; a verified number becomes the mobile of the session's account (CoreApi's profile). V1 errors use
 * {"error_code_str": ..., "error_detail": {"description": ...}} with the codes that ECFServerErrorCodeMapperImpl maps
 * (DUPLICATE_CONTACT, BAD_REQUEST); mobile v3 errors use {"error_code": n, "error_message": ...} with the codes that
 * CAServerErrorCodeMapperImpl maps.
 */
public final class CrashAssistApi {

    static final int TOO_MANY_REQUESTS = 2;
    static final int MAX_ATTEMPTS_REACHED = 109;
    static final int INVALID_REQUEST = 110;
    static final int INVALID_VERIFICATION_CODE = 111;
    static final int PRE_EXISTING_NO_UPDATE_REQUIRED = 112;

    static final int MAX_CODES_PER_NUMBER = 5;
    static final int MAX_WRONG_ATTEMPTS = 3;

    /** A code sent to a mobile number, with the wrong tries made against it. */
    static final class Code {
        final String code;
        int wrongAttempts;

        Code(String code) {
            this.code = code;
        }
    }

    /** Emergency contacts by short user id, in the order they were added. */
    public final Map<String, List<JsonObject>> contacts = new ConcurrentHashMap<>();
    /** Codes "sent" by text message, by mobile number (the latest last). */
    public final Map<String, List<String>> sentCodes = new ConcurrentHashMap<>();
    /** Numbers verified so far. */
    public final List<String> verifiedNumbers = new ArrayList<>();
    private final Map<String, Code> pending = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private AppServer server;

    private static final Map<AppServer, CrashAssistApi> INSTALLED = new ConcurrentHashMap<>();

    public static CrashAssistApi install(AppServer server) {
        CrashAssistApi api = new CrashAssistApi();
        api.server = server;
        INSTALLED.put(server, api);
        server.route("GET", "/api/v1/emergency_contacts/", r -> api.list(r.query.get("short_user_id")));
        server.route("GET", "/api/v1/emergency_contacts/{userId}/", r -> api.list(r.params.get("userId")));
        server.route("POST", "/api/v1/emergency_contacts/", api::add);
        server.route("PATCH", "/api/v1/emergency_contacts/{userId}/", api::remove);
        server.route("POST", "/mobile/v3/update_app_user_mobile", api::sendCode);
        server.route("POST", "/mobile/v3/verify_app_user_mobile", api::verify);
        return api;
    }

    /** The routes installed on the server, for tests to read what it holds. */
    public static CrashAssistApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    private AppServer.Response list(String userId) {
        if (userId == null || userId.isEmpty()) {
            return detail(400, "BAD_REQUEST", "short_user_id is required");
        }
        return AppServer.Response.json(200, response(userId).toString());
    }

    private AppServer.Response add(AppServer.Request request) {
        JsonObject body = object(request);
        if (body == null || !body.has("mobile") || body.get("mobile").isJsonNull()) {
            return detail(400, "BAD_REQUEST", "mobile is required");
        }
        String userId = body.has("short_user_id") && !body.get("short_user_id").isJsonNull()
                ? body.get("short_user_id").getAsString() : request.query.get("short_user_id");
        if (userId == null) {
            return detail(400, "BAD_REQUEST", "short_user_id is required");
        }
        String mobile = body.get("mobile").getAsString();
        JsonObject contact = new JsonObject();
        contact.add("first_name", body.get("first_name"));
        contact.add("last_name", body.get("last_name"));
        contact.addProperty("mobile", mobile);
        List<JsonObject> list = contacts.computeIfAbsent(userId, k -> new ArrayList<>());
        synchronized (list) {
            for (JsonObject c : list) {
                if (mobile.equals(c.get("mobile").getAsString())) {
                    return detail(400, "DUPLICATE_CONTACT", "This mobile is already an emergency contact.");
                }
            }
            list.add(contact);
        }
        return AppServer.Response.json(201, response(userId).toString());
    }

    private AppServer.Response remove(AppServer.Request request) {
        String userId = request.params.get("userId");
        JsonObject body = object(request);
        if (body == null || !body.has("mobile") || body.get("mobile").isJsonNull()) {
            return detail(400, "BAD_REQUEST", "mobile is required");
        }
        String mobile = body.get("mobile").getAsString();
        List<JsonObject> list = contacts.get(userId);
        boolean removed;
        if (list == null) {
            removed = false;
        } else {
            synchronized (list) {
                removed = list.removeIf(c -> mobile.equals(c.get("mobile").getAsString()));
            }
        }
        if (!removed) {
            return detail(404, "NOT_FOUND", "No emergency contact with this mobile.");
        }
        return AppServer.Response.json(200, response(userId).toString());
    }

    private AppServer.Response sendCode(AppServer.Request request) {
        JsonObject body = object(request);
        String mobile = body == null || !body.has("mobile") ? null : body.get("mobile").getAsString();
        if (mobile == null || mobile.isEmpty()) {
            return error(INVALID_REQUEST, "INVALID_REQUEST");
        }
        synchronized (verifiedNumbers) {
            if (verifiedNumbers.contains(mobile)) {
                return error(PRE_EXISTING_NO_UPDATE_REQUIRED, "PRE_EXISTING_NO_UPDATE_REQUIRED");
            }
        }
        List<String> sent = sentCodes.computeIfAbsent(mobile, k -> new ArrayList<>());
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        synchronized (sent) {
            if (sent.size() >= MAX_CODES_PER_NUMBER) {
                return AppServer.Response.json(429, "{\"error_code\":" + TOO_MANY_REQUESTS + ",\"error_message\":\"TOO_MANY_REQUESTS\"}");
            }
            sent.add(code);
        }
        pending.put(mobile, new Code(code));
        JsonObject out = new JsonObject();
        out.addProperty("mobile", mobile);
        return AppServer.Response.json(200, out.toString());
    }

    private AppServer.Response verify(AppServer.Request request) {
        JsonObject body = object(request);
        if (body == null || !body.has("mobile") || !body.has("verification_code")) {
            return error(INVALID_REQUEST, "INVALID_REQUEST");
        }
        String mobile = body.get("mobile").getAsString();
        Code code = pending.get(mobile);
        if (code == null) {
            return error(INVALID_REQUEST, "INVALID_REQUEST");
        }
        synchronized (code) {
            if (code.wrongAttempts >= MAX_WRONG_ATTEMPTS) {
                return error(MAX_ATTEMPTS_REACHED, "MAX_ATTEMPTS_REACHED");
            }
            if (!code.code.equals(body.get("verification_code").getAsString())) {
                code.wrongAttempts++;
                return error(INVALID_VERIFICATION_CODE, "INVALID_VERIFICATION_CODE");
            }
        }
        pending.remove(mobile);
        synchronized (verifiedNumbers) {
            verifiedNumbers.add(mobile);
        }
        // the verified number is the mobile of the session's account
        CoreApi core = CoreApi.of(server);
        if (core != null) {
            synchronized (core) {
                CoreApi.Account account = core.account(request);
                if (account != null) {
                    account.profile.addProperty("mobile", mobile);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("mobile", mobile);
        out.addProperty("verified", true);
        return AppServer.Response.json(200, out.toString());
    }

    private JsonObject response(String userId) {
        JsonObject out = new JsonObject();
        try {
            out.addProperty("short_user_id", Long.parseLong(userId));
        } catch (NumberFormatException e) {
            out.addProperty("short_user_id", userId);
        }
        JsonArray array = new JsonArray();
        List<JsonObject> list = contacts.get(userId);
        if (list != null) {
            synchronized (list) {
                for (JsonObject c : list) {
                    array.add(c);
                }
            }
        }
        out.add("emergency_contacts", array);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        out.addProperty("last_update_time", format.format(new Date()));
        return out;
    }

    private static JsonObject object(AppServer.Request request) {
        try {
            JsonElement e = JsonParser.parseString(request.bodyText());
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static AppServer.Response detail(int status, String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error_code_str", code);
        JsonObject detail = new JsonObject();
        detail.addProperty("description", message);
        out.add("error_detail", detail);
        return AppServer.Response.json(status, out.toString());
    }

    private static AppServer.Response error(int code, String message) {
        return AppServer.Response.json(400, "{\"error_code\":" + code + ",\"error_message\":\"" + message + "\"}");
    }
}
