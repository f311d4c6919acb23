/*
 * Value object holding an integer HTTP status and an optional message, with value equality,
 * hashing, copying and a labelled toString. Neither the constructor nor copy checks the message,
 * so null is a valid message, and equals, hashCode and toString all accept it.
 */
package com.talvario.mobilesdk.internalcoreapi.internal;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkError {
    private final int httpCode;
    private final String message;

    /**
     * Bit 1 keeps the current httpCode and bit 2 keeps the current message, so mask 3 gives an
     * equal copy.
     */
    public static NetworkError copy$default(NetworkError networkError, int i, String str, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = networkError.httpCode;
        }
        if ((i2 & 2) != 0) {
            str = networkError.message;
        }
        return networkError.copy(i, str);
    }

    public final int getHttpCode() {
        return this.httpCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final NetworkError copy(int httpCode, String message) {
        return new NetworkError(httpCode, message);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkError)) {
            return false;
        }
        NetworkError networkError = (NetworkError) other;
        return this.httpCode == networkError.httpCode && Intrinsics.areEqual(this.message, networkError.message);
    }

    @Override
    public int hashCode() {
        // For example, httpCode 404 with a null message hashes to 404 * 31 + 0 = 12524, because a
        // null message adds 0.
        int iHashCode = Integer.hashCode(this.httpCode) * 31;
        String str = this.message;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("NetworkError(httpCode=").append(this.httpCode)
                .append(", message=").append(this.message).append(')').toString();
    }

    public NetworkError(int httpCode, String message) {
        this.httpCode = httpCode;
        this.message = message;
    }

    /**
     * Returns the same values as getHttpCode and getMessage under other names.
     */
    public final int getStatusCode() {
        return this.httpCode;
    }

    public final String getErrorMessage() {
        return this.message;
    }
}
