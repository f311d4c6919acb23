package com.talvario.sdk.types;

/**
 * Base of the app server's answers. The transport fields are filled by the PassThruRequester
 * after Gson has read the body; transient keeps them out of the JSON.
 */
public class AppServerResponse {
    /** The HTTP status of the answer; -1 when no answer was received. */
    public transient int httpCode = 0;
    /** The body as received. */
    public transient String rawBody;
    /** True when the status was the success status of the request's method. */
    public transient boolean isSuccess;
    /** The server's error, when the request failed. */
    public transient AppServerResponseException errorResult;
    /** True when the answer came from the HTTP cache rather than the server. */
    protected transient boolean cached;

    public AppServerResponse() {
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    @Override
    public String toString() {
        return "AppServerResponse [httpCode=" + httpCode + ", rawBody=" + rawBody + "]";
    }
}
