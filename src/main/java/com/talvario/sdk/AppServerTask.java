package com.talvario.sdk;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.util.GsonHelper;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * One blocking call of the app server through PassThruRequester: the request object goes as JSON,
 * and an answer with the method's success status is read into the response type. Run it off the
 * main thread.
 *
 * @param <Req>  the request body, or Void for none
 * @param <Resp> the answer
 */
public abstract class AppServerTask<Req, Resp> {

    protected final Context context;
    private final String tag;
    private final PassThruRequester.REQUEST_METHOD method;
    private final String path;
    private final Req request;
    private final Type responseType;

    private int code;
    private String rawResponse;
    private Resp response;

    protected AppServerTask(Context context, String tag, PassThruRequester.REQUEST_METHOD method, String path,
                            Req request, Type responseType) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.tag = tag;
        this.method = method;
        this.path = path;
        this.request = request;
        this.responseType = responseType;
    }

    private static final Gson GSON = GsonHelper.getBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /** The Gson of the request and the answer: the app server's JSON has snake_case names. */
    protected Gson getGson() {
        return GSON;
    }

    /**
     * Sends the request. SUCCESS when the server answered with the method's success status and
     * the answer could be read; NETWORK_FAILURE when no answer arrived; SERVER_ERROR otherwise
     * (getCode tells the status).
     */
    public NetworkResultStatus makeRequest() {
        String body = request == null ? null : getGson().toJson(request);
        PassThruRequester.SynchronousResponse answer;
        try {
            answer = PassThruRequester.get(context).synchronousRequest(method, path, null, null, body, false);
        } catch (IOException e) {
            CLog.w(tag, method + " " + path + " failed: " + e);
            code = 0;
            return NetworkResultStatus.NETWORK_FAILURE;
        }
        code = answer.httpCode;
        rawResponse = answer.response;
        if (code != method.getSuccessHttpResponseCode()) {
            return NetworkResultStatus.SERVER_ERROR;
        }
        try {
            response = responseType == null || rawResponse == null ? null : getGson().fromJson(rawResponse, responseType);
        } catch (JsonParseException e) {
            CLog.e(tag, "unreadable answer of " + path, e);
            return NetworkResultStatus.SERVER_ERROR;
        }
        onSuccess(response);
        return NetworkResultStatus.SUCCESS;
    }

    /** Called with the answer of a successful request, on the calling thread. */
    protected void onSuccess(Resp response) {
    }

    public String getTag() {
        return tag;
    }

    /** The HTTP status of the last answer, 0 when none arrived. */
    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == method.getSuccessHttpResponseCode();
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public Resp getResponse() {
        return response;
    }
}
