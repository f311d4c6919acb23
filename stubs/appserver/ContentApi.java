package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the content routes of the app server that the app's start calls (SplashActivity through
 * DwApplication's configuration providers and MarketingMaterialsManager): GET /mobile/v3/get_mobile_ui_config (the
 * company's UI configuration, one flat JSON object of keys, the same for the company and the user configuration
 * providers), GET /mobile/v3/get_marketing_materials ({"sequence": n, "materials": {key: {text, url, html,
 * text_array}}}) and GET /mobile/v3/get_target_view_contents (a map of texts by key; for a signed-in user only).
 * Written from the requests the code sends; the state is in memory and nothing is preset: until the start or a test
 * sets the company's configuration the server has none (404), and the materials and contents start empty.
 */
public final class ContentApi {

    private static final Map<AppServer, ContentApi> INSTALLED = new ConcurrentHashMap<>();

    private final AppServer server;
    private JsonObject uiConfiguration;
    private final JsonObject materials = new JsonObject();
    private final JsonObject targetViewContents = new JsonObject();
    private int sequence;

    private ContentApi(AppServer server) {
        this.server = server;
    }

    /** Installs the routes on the server. */
    public static void install(AppServer server) {
        ContentApi api = new ContentApi(server);
        INSTALLED.put(server, api);
        server.route("GET", "/mobile/v3/get_mobile_ui_config", r -> api.uiConfiguration())
                .route("GET", "/mobile/v3/get_marketing_materials", r -> api.materials())
                .route("GET", "/mobile/v3/get_target_view_contents", api::targetViewContents);
    }

    /** The routes installed on the server, for tests and the start to set what it serves. */
    public static ContentApi of(AppServer server) {
        return INSTALLED.get(server);
    }

    /** Sets the company's UI configuration (a JSON object of keys). */
    public synchronized void setUiConfiguration(String json) {
        uiConfiguration = JsonParser.parseString(json).getAsJsonObject();
    }

    /** Adds or replaces a marketing material ({text, url, html, text_array}); the materials' sequence moves on. */
    public synchronized void putMaterial(String key, JsonObject material) {
        materials.add(key, material.deepCopy());
        sequence++;
    }

    public synchronized void putTargetViewContent(String key, String text) {
        targetViewContents.addProperty(key, text);
    }

    // ---- routes

    private synchronized AppServer.Response uiConfiguration() {
        if (uiConfiguration == null) {
            return AppServer.Response.json(404, "{\"error_message\":\"NO_UI_CONFIGURATION\"}");
        }
        return AppServer.Response.json(200, uiConfiguration.toString());
    }

    private synchronized AppServer.Response materials() {
        JsonObject answer = new JsonObject();
        answer.addProperty("sequence", sequence);
        answer.add("materials", materials.deepCopy());
        return AppServer.Response.json(200, answer.toString());
    }

    private synchronized AppServer.Response targetViewContents(AppServer.Request request) {
        CoreApi core = CoreApi.of(server);
        if (core == null || !core.isSessionValid(request.header("X-Cmt-Session-id"))) {
            return AppServer.Response.json(401,
                    "{\"error_code_str\":\"AUTHENTICATION_FAILED\",\"error_detail\":{\"description\":\"The session is not valid.\"}}");
        }
        return AppServer.Response.json(200, targetViewContents.toString());
    }
}
