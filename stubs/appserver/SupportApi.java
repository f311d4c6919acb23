package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the support routes of the app server: the e-mails to support that the contact and account-deletion
 * screens send (POST /mobile/v3/email_support with the user's e-mail and the text: kept in an outbox,
 * {@link #emails}, in place of the e-mail, and answered 200 with {}; the account-deletion screen posts its JSON as
 * a JSON string, which is read the same way) and the SDK's log files (POST /VTrack/log?prefix=&timestamp=, bzip2,
 * kept decompressed, {@link #logs}). A request without a valid session answers 401.
 */
public final class SupportApi {

    private static final Map<AppServer, SupportApi> INSTALLED = new ConcurrentHashMap<>();

    private final AppServer server;
    private final List<JsonObject> emails = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();

    private SupportApi(AppServer server) {
        this.server = server;
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        SupportApi api = new SupportApi(server);
        INSTALLED.put(server, api);
        server.route("POST", "/mobile/v3/email_support", api::emailSupport)
                .route("POST", "/VTrack/log", api::log);
    }

    /** The routes installed on the server, for tests to read what was sent. */
    public static SupportApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** The e-mails sent to support, each with the sender's short user id (short_user_id). */
    public synchronized List<JsonObject> emails() {
        return new ArrayList<>(emails);
    }

    /** The log files received, as text. */
    public synchronized List<String> logs() {
        return new ArrayList<>(logs);
    }

    private synchronized AppServer.Response emailSupport(AppServer.Request request) {
        CoreApi.Account me = CoreApi.of(server).account(request);
        if (me == null) {
            return CoreApi.refusedSession();
        }
        JsonElement body = JsonParser.parseString(request.bodyText().isEmpty() ? "{}" : request.bodyText());
        if (body.isJsonPrimitive()) {
            body = JsonParser.parseString(body.getAsString());
        }
        if (!body.isJsonObject()) {
            return AppServer.Response.json(400, "{\"error_code\":0,\"error_message\":\"JSON object expected\"}");
        }
        JsonObject email = body.getAsJsonObject().deepCopy();
        email.addProperty("short_user_id", me.shortUserId);
        emails.add(email);
        return AppServer.Response.json(200, "{}");
    }

    private synchronized AppServer.Response log(AppServer.Request request) throws IOException {
        if (CoreApi.of(server).account(request) == null) {
            return CoreApi.refusedSession();
        }
        byte[] body = "bzip2".equalsIgnoreCase(request.header("Content-Encoding")) ? EngineApi.bunzip2(request.body) : request.body;
        logs.add(new String(body, java.nio.charset.StandardCharsets.UTF_8));
        return AppServer.Response.json(200, "{}");
    }
}
