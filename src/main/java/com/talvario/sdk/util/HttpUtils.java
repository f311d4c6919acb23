/*
 * Builds JSON summaries of OkHttp requests and responses for logging, keeping only chosen headers
 * and shortening sensitive values. prettyPrint calls getJsonForRequest or getJsonForResponse,
 * which record the method or status code and the URL. Request headers go through
 * getSafeJsonFromHeaders, and body text goes through addSafeBodyToJson, which parses it, shortens
 * sensitive top-level fields with getSafeJsonFromBodyJson and caps the logged size at
 * MAX_HTTP_BODY_LENGTH. The only shared state is the constant key sets, so no data is kept between
 * calls.
 */
package com.talvario.sdk.util;

import com.talvario.sdk.CLog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Handy methods for Http Requests and Responses
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    public static final String CMT_DEVICE_ID_HEADER_KEY = "X-Cmt-Deviceid";
    public static final String CMT_USER_ID_HEADER_KEY = "X-Cmt-Userid";
    public static final String CMT_SESSION_ID_HEADER_KEY = "X-Cmt-Session-id";
    public static final String CMT_API_HEADER_KEY = "X-Cmt-Api-Key";
    public static final String CMT_TIMESTAMP_HEADER_KEY = "X-Cmt-Timestamp";
    public static final String CONTENT_TYPE_HEADER_KEY = "Content-Type";
    public static final String CONTENT_ENCODING_HEADER_KEY = "Content-Encoding";
    public static final String CONTENT_SIZE_HEADER_KEY = "Content-Size";
    public static final String CONTENT_RANGE_HEADER_KEY = "Content-Range";
    public static final String CMT_AWS_ACCESS_KEY_HEADER_KEY = "X-Cmt-Aws-Access-Key";
    public static final String CMT_AWS_SECRET_KEY_HEADER_KEY = "X-Cmt-Aws-Secret-Key";
    public static final String CMT_AWS_SESSION_TOKEN_HEADER_KEY = "X-Cmt-Aws-Session-Token";
    private static final String CMT_PRETTY_PRINT_HEADERS_KEY = "headers";
    private static final String CMT_PRETTY_PRINT_BODY_KEY = "body";
    private static final String CMT_PRETTY_PRINT_METHOD_KEY = "method";
    private static final String CMT_PRETTY_PRINT_CODE_KEY = "code";
    private static final String CMT_PRETTY_PRINT_URL_KEY = "url";
    private static final String CMT_PRETTY_PRINT_TRUNCATED_KEY = "truncated";
    public static final String CMT_LOCALE_HEADER_KEY = "X-Cmt-Locale";
    public static final String CMT_VERSION_HEADER_KEY = "X-Cmt-Version";

    /**
     * Cap in characters on a logged body; for a JSON object body it is measured on the serialized
     * text after sensitive fields are shortened.
     */
    public static final Integer MAX_HTTP_BODY_LENGTH = 2500;

    // headers keys we want to log
    static final Set<String> WHITELISTED_HEADER_KEYS =
            Collections.unmodifiableSet(new HashSet<>(
                    Arrays.asList(
                            CONTENT_ENCODING_HEADER_KEY,
                            CONTENT_TYPE_HEADER_KEY,
                            CMT_DEVICE_ID_HEADER_KEY,
                            CMT_LOCALE_HEADER_KEY,
                            CMT_TIMESTAMP_HEADER_KEY,
                            CMT_VERSION_HEADER_KEY)
            ));

    // sensitive header keys we want to shorten before logging
    static final Set<String> SENSITIVE_HEADER_KEYS =
            Collections.unmodifiableSet(new HashSet<>(
                    Arrays.asList(
                            CMT_API_HEADER_KEY,
                            CMT_AWS_ACCESS_KEY_HEADER_KEY,
                            CMT_AWS_SECRET_KEY_HEADER_KEY,
                            CMT_AWS_SESSION_TOKEN_HEADER_KEY,
                            CMT_SESSION_ID_HEADER_KEY)
            ));

    // sensitive body keys we want to shorten before logging
    static final Set<String> SENSITIVE_BODY_KEYS =
            Collections.unmodifiableSet(new HashSet<>(
                    Arrays.asList(
                            "session_id",
                            "access_key",
                            "secret_key",
                            "session_token",
                            "facebook_token",
                            "push_token"
                    )
            ));


    /**
     * Request pretty print
     */
    public static String prettyPrint(Request request, String body, boolean logRequestBody) {
        // With logRequestBody false, the body and truncated keys are absent from the summary, not
        // set to empty values.
        JsonObject requestJson = getJsonForRequest(request, body, logRequestBody);
        return "Request JSON: " + getStringFromJson(requestJson);
    }

    /**
     * Response pretty print
     */
    public static String prettyPrint(Response response, String body) {
        // Response summaries carry only the code, URL and body; response headers are never
        // included.
        JsonObject responseJson = getJsonForResponse(response, body);
        return "Response JSON: " + getStringFromJson(responseJson);
    }

    /**
     * Add body to a json
     * @param json - request or response json
     */
    public static void addSafeBodyToJson(JsonObject json, String body) {
        // A null or empty body is logged as an empty JSON object with truncated false, so both
        // keys are always present.
        if (body == null || body.isEmpty()) {
            json.add(CMT_PRETTY_PRINT_BODY_KEY, new JsonObject());
            json.addProperty(CMT_PRETTY_PRINT_TRUNCATED_KEY, false);
            return;
        }

        // Anything that does not parse to a JSON object, such as an array, a bare value or
        // malformed text, comes back null and takes the plain-text path below.
        JsonObject bodyJson = getJsonFromString(body);
        if (bodyJson == null) {
            // A body that is not a JSON object is logged as plain text, cut to the same limit.
            json.addProperty(CMT_PRETTY_PRINT_BODY_KEY, body.length() <= MAX_HTTP_BODY_LENGTH ? body : body.substring(0, MAX_HTTP_BODY_LENGTH));
            // Example: a 3000-character text body is logged as its first 2500 characters with
            // truncated true, while a 2500-character body is kept whole with truncated false.
            json.addProperty(CMT_PRETTY_PRINT_TRUNCATED_KEY, body.length() > MAX_HTTP_BODY_LENGTH);
            return;
        }
        JsonObject safeBodyJson = getSafeJsonFromBodyJson(bodyJson);

        // The length check runs on the serialized, already shortened object, so the limit applies
        // to what would appear in the log rather than to the raw body.
        String bodyJsonString = getStringFromJson(safeBodyJson);
        if (bodyJsonString.length() <= MAX_HTTP_BODY_LENGTH) {
            json.add(CMT_PRETTY_PRINT_BODY_KEY, safeBodyJson);
            json.addProperty(CMT_PRETTY_PRINT_TRUNCATED_KEY, false);
        } else {
            // An oversized body is stored as a string, not a nested object; for example, a
            // 3000-character serialization becomes its first 2500 characters plus "...}", 2504 in
            // all, and is usually no longer valid JSON.
            bodyJsonString = bodyJsonString.substring(0, MAX_HTTP_BODY_LENGTH) + "...}";
            json.addProperty(CMT_PRETTY_PRINT_BODY_KEY, bodyJsonString);
            json.addProperty(CMT_PRETTY_PRINT_TRUNCATED_KEY, true);
        }
    }

    /**
     * True only when the header exists and its value is non-empty; OkHttp's Headers.get returns
     * the last value when a name repeats, so an empty last value gives false.
     */
    public static boolean checkHttpRequestHasHeader(Request request, String headerName) {
        return request.headers().get(headerName) != null && !request.headers().get(headerName).isEmpty();
    }


    /**
     * Get json for request
     */
    public static JsonObject getJsonForRequest(Request request, String body, boolean logRequestBody) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty(CMT_PRETTY_PRINT_METHOD_KEY, request.method());
        requestJson.addProperty(CMT_PRETTY_PRINT_URL_KEY, request.url().toString());
        requestJson.add(CMT_PRETTY_PRINT_HEADERS_KEY, getSafeJsonFromHeaders(request.headers()));

        if (logRequestBody) {
            addSafeBodyToJson(requestJson, body);
        }

        return requestJson;
    }

    /**
     * Get json for response
     */
    public static JsonObject getJsonForResponse(Response response, String body) {
        JsonObject responseJson = new JsonObject();
        responseJson.addProperty(CMT_PRETTY_PRINT_CODE_KEY, response.code());
        responseJson.addProperty(CMT_PRETTY_PRINT_URL_KEY, response.request().url().toString());
        addSafeBodyToJson(responseJson, body);
        return responseJson;
    }


    /**
     * Parse json string to json object
     */
    private static JsonObject getJsonFromString(String string) {
        try {
            // Any parse failure is swallowed and reported as null, and a null result or a
            // non-object element also yields null.
            JsonElement json = GsonHelper.getGson().fromJson(string, JsonElement.class);
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Shorten sensitive information before logging
     */
    public static JsonObject getSafeJsonFromBodyJson(JsonObject bodyJson) {
        JsonObject json = new JsonObject();
        // Only top-level keys are checked: a listed key is shortened when its value is a JSON
        // primitive, while objects or arrays under listed keys, and listed keys nested deeper, are
        // copied as they are.
        for (String key : bodyJson.keySet()) {
            JsonElement element = bodyJson.get(key);
            if (element instanceof JsonPrimitive && SENSITIVE_BODY_KEYS.contains(key)) {
                // getAsString also renders numbers and booleans as text, so a numeric value under
                // a listed key is stored as a shortened string.
                json.addProperty(key, StringUtils.getShortenedString(element.getAsString()));
            } else {
                json.add(key, element);
            }
        }
        return json;
    }

    /**
     * Shorten sensitive information before logging
     */
    public static JsonObject getSafeJsonFromHeaders(Headers headers) {
        JsonObject json = new JsonObject();

        // Names go into a case-insensitive TreeSet so a header sent several times, or in differing
        // case, is handled once, and keys are added in alphabetical order.
        Set<String> headersMap = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, size = headers.size(); i < size; i++) {
            headersMap.add(headers.name(i));
        }
        for (String headerKey : headersMap) {
            // The set lookups compare exact case, so a name matches only when spelled as in the
            // constants, and the TreeSet keeps the first spelling seen; headers matching neither
            // set are left out.
            if (SENSITIVE_HEADER_KEYS.contains(headerKey)){
                if (headers.values(headerKey).size() > 1){
                    CLog.w(TAG, "Header " + headerKey + " includes more than one value");
                }
                // shorten header value

                for (String headerValue : headers.values(headerKey)) {
                    // addProperty replaces an existing key, so when the header repeats only its
                    // last value remains in the JSON.
                    json.addProperty(headerKey, StringUtils.getShortenedString(headerValue));
                }
            } else if (WHITELISTED_HEADER_KEYS.contains(headerKey)) {
                for (String headerValue : headers.values(headerKey)) {
                    json.addProperty(headerKey, headerValue);
                }
            }
        }

        return json;
    }


    private static String getStringFromJson(JsonObject json) {
        // An empty object short-circuits to "{}"; any other output comes from the shared Gson
        // instance, whose settings also decide the length compared with MAX_HTTP_BODY_LENGTH.
        return json.size() == 0 ? "{}" : GsonHelper.getGson().toJson(json);
    }

}
