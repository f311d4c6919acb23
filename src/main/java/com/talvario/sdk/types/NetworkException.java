package com.talvario.sdk.types;

/**
 * A request to the app server that did not succeed; httpCode is the status received, or -1 when
 * no answer arrived.
 */
public class NetworkException extends Exception {
    public final int httpCode;

    public NetworkException(int httpCode) {
        super("HTTP " + httpCode);
        this.httpCode = httpCode;
    }

    public NetworkException(int httpCode, String message) {
        super(message);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
