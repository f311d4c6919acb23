package appserver;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the sensor engine's upload servers (data upload, tick files, heartbeats, device
 * reports, model download). The routes keep what they receive, decompressed when the body is
 * bzip2, so tests can read it; models are served from what a test stored with {@link #putModel}.
 * The engine's base URLs come from the SensorEngineConfiguration the host passes, which tests
 * point at {@link AppServer#baseUrl()}.
 */
public final class EngineApi {

    /** One request body as kept: the route's key (file name, device id), headers of note and body. */
    public static final class Received {
        public final String key;
        public final String userId;
        public final String contentEncoding;
        public final byte[] body;

        Received(String key, String userId, String contentEncoding, byte[] body) {
            this.key = key;
            this.userId = userId;
            this.contentEncoding = contentEncoding;
            this.body = body;
        }

        public String text() {
            return new String(body, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static final List<Received> tickFiles = new CopyOnWriteArrayList<>();
    private static final List<Received> heartbeats = new CopyOnWriteArrayList<>();
    private static final List<Received> reports = new CopyOnWriteArrayList<>();
    private static final Map<String, byte[]> models = new ConcurrentHashMap<>();

    private EngineApi() {
    }

    public static void install(AppServer server) {
        // The data upload is answered, not kept.
        server.route("POST", "mobile-upload/v1/upload", request -> {
            String filename = request.query.get("filename");
            if (filename == null || filename.isEmpty()) {
                return AppServer.Response.json(400, "{\"error\":\"filename missing\"}");
            }
            return AppServer.Response.empty(200);
        });
        server.route("POST", "upload", request -> {
            String filename = request.query.get("filename");
            String userId = request.header("X-Cmt-Userid");
            if (filename == null || filename.isEmpty() || userId == null || userId.isEmpty()) {
                return AppServer.Response.json(400, "{\"error\":\"filename or user id missing\"}");
            }
            tickFiles.add(keep(filename, userId, request));
            return AppServer.Response.empty(200);
        });
        server.route("POST", "sensor-upload/v1/device/{device_id}/heartbeat", request -> {
            heartbeats.add(keep(request.params.get("device_id"), null, request));
            return AppServer.Response.empty(200);
        });
        server.route("POST", "mobile/v2/device/{device_id}/reports", request -> {
            reports.add(keep(request.params.get("device_id"), null, request));
            // ReportUploadApi reads the answer as a JSON object.
            return AppServer.Response.json(200, "{}");
        });
        server.route("GET", "api/v1/models/{model_type}/{model_name}/{model_version}", request -> {
            byte[] model = models.get(modelKey(request.params.get("model_type"), request.params.get("model_name"), request.params.get("model_version")));
            if (model == null) {
                return AppServer.Response.json(404, "{\"error\":\"no such model\"}");
            }
            return new AppServer.Response(200, "application/octet-stream", model);
        });
    }

    private static Received keep(String key, String userId, AppServer.Request request) throws IOException {
        String encoding = request.header("Content-Encoding");
        byte[] body = "bzip2".equalsIgnoreCase(encoding) ? bunzip2(request.body) : request.body;
        return new Received(key, userId, encoding, body);
    }

    public static byte[] bunzip2(byte[] data) throws IOException {
        try (InputStream in = new BZip2CompressorInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String modelKey(String type, String name, String version) {
        return type + "/" + name + "/" + version;
    }

    /** Makes the model available for download. */
    public static void putModel(String type, String name, String version, byte[] bytes) {
        models.put(modelKey(type, name, version), bytes);
    }

    public static List<Received> tickFiles() { return new ArrayList<>(tickFiles); }

    public static List<Received> heartbeats() { return new ArrayList<>(heartbeats); }

    public static List<Received> reports() { return new ArrayList<>(reports); }

    /** Forgets everything received and every stored model. */
    public static void reset() {
        tickFiles.clear();
        heartbeats.clear();
        reports.clear();
        models.clear();
    }
}
