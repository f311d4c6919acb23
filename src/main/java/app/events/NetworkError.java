/*
 * Immutable pair of an HTTP status code and a message that may be null; equality and hashing cover
 * both fields.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkError {
    public final int httpCode;
    public final String message;


    public NetworkError(int httpCode, String message) {
        this.httpCode = httpCode;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkError)) return false;
        NetworkError o = (NetworkError) other;
        return httpCode == o.httpCode && Intrinsics.areEqual(message, o.message);
    }

    @Override
    public final int hashCode() {
        int out = Integer.hashCode(httpCode);
        // A null message contributes 0, so code 404 with no message hashes to 31 * 404 = 12524.
        return 31 * out + (message == null ? 0 : message.hashCode());
    }

    @Override
    public final String toString() {
        return "NetworkError(httpCode=" + httpCode + ", message=" + message + ')';
    }
}
