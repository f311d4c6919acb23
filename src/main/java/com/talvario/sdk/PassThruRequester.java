package com.talvario.sdk;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorInfo;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's requests to the app server: the path is resolved against the server's base URL
 * (the endpoint of the ServiceConfiguration), the SDK's headers (API key, device id, version,
 * locale and, when logged in, the session) are added, and the answer comes back as
 * {httpCode, response}. Answers may come from the HTTP cache unless the caller asks for the
 * network. Bodies are JSON with snake_case names.
 *
 * Asynchronous calls run on the io scheduler and report to the caller's observer on the main
 * thread (or the given scheduler); a status other than the method's success status arrives as an
 * AppServerResponseException when the server sent an error body, else as a NetworkException.
 */
public class PassThruRequester {

    private static final String TAG = "PassThru";

    public static final MediaType TEXT_MEDIA_TYPE = MediaType.get("text/plain; charset=utf-8");
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    private static final long HTTP_CACHE_SIZE = 10L * 1024 * 1024;

    private static OkHttpClient sharedClient;
    private static PassThruRequester instance;

    /** The HTTP methods and the status each one answers with on success. */
    public enum REQUEST_METHOD {
        GET(200),
        POST(201),
        PUT(200),
        PATCH(200),
        DELETE(204);

        private final int successHttpResponseCode;

        REQUEST_METHOD(int successHttpResponseCode) {
            this.successHttpResponseCode = successHttpResponseCode;
        }

        public int getSuccessHttpResponseCode() {
            return successHttpResponseCode;
        }
    }

    /** The answer of a blocking request. */
    public static class SynchronousResponse {
        public final int httpCode;
        public final String response;
        /** True when the answer came from the HTTP cache (also when the server said not modified). */
        public final boolean isCached;

        public SynchronousResponse(int httpCode, String response, boolean isCached) {
            this.httpCode = httpCode;
            this.response = response;
            this.isCached = isCached;
        }

        @Override
        public String toString() {
            return "SynchronousResponse{httpCode=" + httpCode + ", cached=" + isCached + ", response=" + response + "}";
        }
    }

    /**
     * A request described by the caller: its endpoint and JSON body, and the treatment of a
     * successful answer's body.
     */
    public interface Callback {
        String getRequestEndpoint();

        String getRequestJson();

        String handleJson(String json) throws Exception;
    }

    /**
     * Builds requests to one server: the URL from the base URL, the path and the query parameters,
     * and the SDK's headers followed by the caller's.
     */
    public static class CmtRequestBuilder {
        private final String baseUrl;
        private final Configuration configuration;
        private final SecretsProvider secretsProvider;

        public CmtRequestBuilder(String baseUrl, Configuration configuration, SecretsProvider secretsProvider) {
            this.baseUrl = baseUrl;
            this.configuration = configuration;
            this.secretsProvider = secretsProvider;
        }

        public Request.Builder getRequestBuilder(String path, Map<String, String> queryParams, Map<String, String> headers) {
            HttpUrl url = resolve(baseUrl, path);
            if (queryParams != null && !queryParams.isEmpty()) {
                HttpUrl.Builder urlBuilder = url.newBuilder();
                for (Map.Entry<String, String> e : queryParams.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                    }
                }
                url = urlBuilder.build();
            }
            Request.Builder builder = new Request.Builder().url(url);
            header(builder, HttpUtils.CMT_API_HEADER_KEY, configuration.getApiKey());
            header(builder, HttpUtils.CMT_DEVICE_ID_HEADER_KEY, configuration.getDeviceID());
            header(builder, HttpUtils.CMT_VERSION_HEADER_KEY, configuration.getAppVersion() + "/android/" + configuration.getSdkVersion());
            header(builder, HttpUtils.CMT_LOCALE_HEADER_KEY, Locale.getDefault().toLanguageTag());
            if (secretsProvider != null) {
                header(builder, HttpUtils.CMT_SESSION_ID_HEADER_KEY, secretsProvider.getSessionId());
                long userId = secretsProvider.getUserID();
                if (userId > 0) {
                    header(builder, HttpUtils.CMT_USER_ID_HEADER_KEY, String.valueOf(userId));
                }
            }
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    header(builder, e.getKey(), e.getValue());
                }
            }
            return builder;
        }

        private static void header(Request.Builder builder, String name, String value) {
            if (name != null && value != null && !value.isEmpty()) {
                builder.header(name, value);
            }
        }

        /** A full URL stays as it is; a path is appended to the base URL. */
        static HttpUrl resolve(String baseUrl, String path) {
            String p = path == null ? "" : path;
            HttpUrl absolute = HttpUrl.parse(p);
            if (absolute != null) {
                return absolute;
            }
            if (baseUrl == null || baseUrl.isEmpty()) {
                throw new IllegalStateException("No app server base URL for " + p);
            }
            String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
            String rel = p.startsWith("/") ? p : "/" + p;
            HttpUrl url = HttpUrl.parse(base + rel);
            if (url == null) {
                throw new IllegalArgumentException("Not a URL: " + base + rel);
            }
            return url;
        }
    }

    private final Context context;
    private final Configuration configuration;
    private final SecretsProvider secretsProvider;
    private final Gson gson;

    public PassThruRequester(Context context) {
        this(context, AppConfiguration.getConfiguration(context), UserManager.get(context).getSecretsProvider());
    }

    public PassThruRequester(Context context, Configuration configuration, SecretsProvider secretsProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.configuration = configuration;
        this.secretsProvider = secretsProvider;
        this.gson = GsonHelper.getBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    /** The requester of the app, made on first use. */
    public static synchronized PassThruRequester get(Context context) {
        if (instance == null) {
            instance = new PassThruRequester(context);
        }
        return instance;
    }

    private OkHttpClient client() {
        synchronized (PassThruRequester.class) {
            if (sharedClient == null) {
                File dir = new File(context.getCacheDir(), "passthru-http-cache");
                sharedClient = new OkHttpClient.Builder().cache(new Cache(dir, HTTP_CACHE_SIZE)).build();
            }
            return sharedClient;
        }
    }

    /** Drops every answer kept in the HTTP cache. */
    public void clearHttpCache() {
        Cache cache = client().cache();
        if (cache != null) {
            try {
                cache.evictAll();
                CLog.i(TAG, "http cache cleared");
            } catch (IOException e) {
                CLog.w(TAG, "clearing the http cache failed: " + e.getMessage());
            }
        }
    }

    private CmtRequestBuilder requestBuilder() {
        return new CmtRequestBuilder(configuration.getEndpoint(), configuration, secretsProvider);
    }

    /**
     * Sends a request and waits for the answer.
     *
     * @param queryParams the query parameters (a Map of names to values), or a Callback that gives
     *                    the endpoint when path is null, the body when body is null, and turns the
     *                    body of a successful answer
     * @param useCache    false to go to the server even when the HTTP cache holds an answer
     * @throws IOException when no answer arrived
     */
    @SuppressWarnings("unchecked")
    public SynchronousResponse synchronousRequest(REQUEST_METHOD method, String path, Object queryParams,
                                                  Map<String, String> headers, String body, boolean useCache) throws IOException {
        Callback callback = null;
        Map<String, String> params = null;
        if (queryParams instanceof Callback) {
            callback = (Callback) queryParams;
        } else if (queryParams instanceof Map) {
            params = (Map<String, String>) queryParams;
        } else if (queryParams != null) {
            throw new IllegalArgumentException("query parameters must be a Map or a Callback: " + queryParams.getClass());
        }
        String endpoint = path != null ? path : (callback != null ? callback.getRequestEndpoint() : null);
        String content = body != null ? body : (callback != null ? callback.getRequestJson() : null);

        Request.Builder builder = requestBuilder().getRequestBuilder(endpoint, params, headers);
        builder.method(method.name(), requestBody(method, content, endpoint));
        if (!useCache) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        Request request = builder.build();
        CLog.d(TAG, method + " " + request.url());

        try (Response response = client().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody != null ? responseBody.string() : null;
            boolean cached = response.cacheResponse() != null
                    && (response.networkResponse() == null || response.networkResponse().code() == 304);
            if (callback != null && response.code() / 100 == 2) {
                try {
                    text = callback.handleJson(text);
                } catch (Exception e) {
                    throw new IOException("Could not handle the answer of " + endpoint, e);
                }
            }
            CLog.d(TAG, method + " " + request.url() + " -> " + response.code() + (cached ? " (cached)" : ""));
            return new SynchronousResponse(response.code(), text, cached);
        }
    }

    private static RequestBody requestBody(REQUEST_METHOD method, String content, String endpoint) {
        switch (method) {
            case GET:
                if (content != null) {
                    CLog.w(TAG, "GET " + endpoint + " cannot carry a body; it is not sent");
                }
                return null;
            case DELETE:
                return content == null ? null : RequestBody.create(content, JSON_MEDIA_TYPE);
            default:
                return RequestBody.create(content == null ? "" : content, JSON_MEDIA_TYPE);
        }
    }

    /**
     * The answer's body as a stream of one item, sent when subscribed; a status other than 2xx is
     * an error.
     */
    public Observable<String> request(final REQUEST_METHOD method, final String path, final Map<String, String> queryParams,
                                      final Map<String, String> headers, final String body, final boolean useCache) {
        return Observable.create((ObservableEmitter<Object> emitter) ->
                        performRequest(this, method, emitter, path, headers, queryParams, body, useCache))
                .map(item -> {
                    String text = ((SynchronousResponse) item).response;
                    return text == null ? "" : text;
                });
    }

    public Observable<String> get(String path, Map<String, String> queryParams, Map<String, String> headers, boolean useCache) {
        return request(REQUEST_METHOD.GET, path, queryParams, headers, null, useCache);
    }

    public Observable<String> post(String path, Map<String, String> queryParams, Map<String, String> headers, String body) {
        return request(REQUEST_METHOD.POST, path, queryParams, headers, body, true);
    }

    /** GET of a typed answer, reported to the observer on the main thread. */
    public <T> void get(String path, Type responseType, Observer observer, boolean useCache) {
        get(path, null, null, null, responseType, (Observer<T>) observer, null, useCache);
    }

    public <T> void get(String path, Map<String, String> headers, Map<String, String> params, Gson gson, Type responseType,
                        Observer<T> observer, Scheduler scheduler, boolean useCache) {
        send(REQUEST_METHOD.GET, path, headers, params, null, gson, responseType, observer, scheduler, useCache);
    }

    /** POST of a body, serialized as requestType, with a typed answer reported on the main thread. */
    public <T> void post(String path, T body, Type requestType, Type responseType, Observer observer) {
        post(path, null, body, requestType, null, null, responseType, (Observer<Object>) observer, null);
    }

    public <T, R> void post(String path, Map<String, String> headers, T body, Type requestType, Map<String, String> params,
                            Gson gson, Type responseType, Observer<R> observer, Scheduler scheduler) {
        Gson g = gson != null ? gson : this.gson;
        String json;
        if (body == null) {
            json = null;
        } else if (body instanceof String && (requestType == null || requestType == String.class)) {
            // a body given as text is sent as it is
            json = (String) body;
        } else {
            json = g.toJson(body, requestType != null ? requestType : body.getClass());
        }
        send(REQUEST_METHOD.POST, path, headers, params, json, g, responseType, observer, scheduler, true);
    }

    private void send(final REQUEST_METHOD method, final String path, final Map<String, String> headers,
                      final Map<String, String> params, final String body, Gson gson, Type responseType,
                      Observer<?> observer, Scheduler scheduler, final boolean useCache) {
        Observable.create((ObservableEmitter<Object> emitter) ->
                        performRequest(this, method, emitter, path, headers, params, body, useCache))
                .subscribeOn(Schedulers.io())
                .subscribe(createResponseObserver(this, path, responseType, gson, observer, scheduler));
    }

    /**
     * Runs a request for an Observable: the SynchronousResponse of a 2xx answer is emitted and the
     * stream completes; any other answer or a failure is an error.
     */
    public static void performRequest(PassThruRequester requester, REQUEST_METHOD method, ObservableEmitter emitter,
                                      String url, Map headers, Map params, String body) {
        performRequest(requester, method, emitter, url, headers, params, body, true);
    }

    @SuppressWarnings("unchecked")
    private static void performRequest(PassThruRequester requester, REQUEST_METHOD method, ObservableEmitter emitter,
                                       String url, Map headers, Map params, String body, boolean useCache) {
        SynchronousResponse response;
        try {
            response = requester.synchronousRequest(method, url, params, headers, body, useCache);
        } catch (IOException | RuntimeException e) {
            CLog.w(TAG, method + " " + url + " failed: " + e);
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
            return;
        }
        if (emitter.isDisposed()) {
            CLog.w(TAG, method + " " + url + " answered after the observer went away");
            return;
        }
        // Any 2xx is an answer: the callers check its code themselves (login and registration answer 200 to a POST).
        if (response.httpCode / 100 == 2) {
            emitter.onNext(response);
            emitter.onComplete();
        } else {
            emitter.onError(requester.toException(response));
        }
    }

    /** The error of an unsuccessful answer: the server's error when its body tells one. */
    Throwable toException(SynchronousResponse response) {
        if (response.response != null && !response.response.isEmpty()) {
            try {
                JsonElement element = JsonParser.parseString(response.response);
                if (element.isJsonObject() && element.getAsJsonObject().has("error_code")) {
                    JsonObject json = element.getAsJsonObject();
                    AppServerErrorCode code = AppServerErrorCode.fromKey(json.get("error_code").getAsInt());
                    AppServerErrorInfo info = json.has("error_info")
                            ? gson.fromJson(json.get("error_info"), AppServerErrorInfo.class) : null;
                    String message = json.has("error_message") && !json.get("error_message").isJsonNull()
                            ? json.get("error_message").getAsString() : null;
                    String details = json.has("error_details") && !json.get("error_details").isJsonNull()
                            ? json.get("error_details").getAsString() : null;
                    return new AppServerResponseException(response.httpCode, code, info, message, details);
                }
            } catch (RuntimeException e) {
                // not an error body of the server
            }
        }
        return new NetworkException(response.httpCode, "HTTP " + response.httpCode + ": " + response.response);
    }

    /**
     * An observer of answers (SynchronousResponse or body text) that reads each body as type and
     * hands it to downstream on the scheduler (the main thread when none is given). An
     * AppServerResponse gets the status, the body and the cache flag of its answer.
     */
    public static Observer createResponseObserver(final PassThruRequester requester, final String url, final Type type,
                                                  final Gson gson, final Observer downstream, final Scheduler scheduler) {
        final Gson g = gson != null ? gson : requester.gson;
        final Scheduler.Worker worker = (scheduler != null ? scheduler : AndroidSchedulers.mainThread()).createWorker();
        return new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                worker.schedule(() -> downstream.onSubscribe(d));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object item) {
                final Object result;
                try {
                    result = parse(g, item, type);
                } catch (RuntimeException e) {
                    CLog.e(TAG, "Could not read the answer of " + url, e);
                    worker.schedule(() -> downstream.onError(e));
                    return;
                }
                worker.schedule(() -> downstream.onNext(result));
            }

            @Override
            public void onError(Throwable e) {
                worker.schedule(() -> {
                    downstream.onError(e);
                    worker.dispose();
                });
            }

            @Override
            public void onComplete() {
                worker.schedule(() -> {
                    downstream.onComplete();
                    worker.dispose();
                });
            }
        };
    }

    static Object parse(Gson gson, Object item, Type type) {
        int httpCode = 200;
        boolean cached = false;
        String text;
        if (item instanceof SynchronousResponse) {
            SynchronousResponse response = (SynchronousResponse) item;
            httpCode = response.httpCode;
            cached = response.isCached;
            text = response.response;
        } else {
            text = (String) item;
        }
        if (type == null || type == String.class) {
            return text;
        }
        Object result = gson.fromJson(text == null || text.trim().isEmpty() ? "{}" : text, type);
        if (result instanceof AppServerResponse) {
            AppServerResponse response = (AppServerResponse) result;
            response.httpCode = httpCode;
            response.rawBody = text;
            response.isSuccess = true;
            response.setCached(cached);
        } else if (result instanceof com.talvario.drivewell.types.v2.AppServerResponseV2) {
            // The app's own answers (V2) carry the HTTP code and the body as well; their screens check the code.
            com.talvario.drivewell.types.v2.AppServerResponseV2 response = (com.talvario.drivewell.types.v2.AppServerResponseV2) result;
            response.httpCode = httpCode;
            response.rawBody = text;
        }
        return result;
    }
}
