/*
 * Carries a server error reply: the HTTP code held by NetworkException plus the parsed error code,
 * info, message and details. getMessage builds a short bracketed summary, while toString lists
 * every field, including details and info.
 */
package com.talvario.sdk.types;

/**
 * An exception wrapping a server error, with error details included.
 */
public class AppServerResponseException extends NetworkException {

    public final AppServerErrorCode errorCode;
    public final AppServerErrorInfo errorInfo;
    public final String errorMessage;
    public final String errorDetails;

    public AppServerResponseException(int httpCode, AppServerErrorCode errorCode, AppServerErrorInfo errorInfo,
            String errorMessage, String errorDetails) {
        super(httpCode);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    @Override
    public String getMessage() {
        // For httpCode 409, error code E and message Taken this yields [409, E, Taken]; with a
        // null message it is [409, E], and a null error code prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(httpCode);
        sb.append(", ");
        sb.append(errorCode);
        if (errorMessage != null) {
            sb.append(", ");
            sb.append(errorMessage);
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        // errorInfo is wrapped in quotes, so its own toString output appears quoted, and a null
        // field prints as null.
        return "AppServerResponseException{" +
            "errorCode=" + errorCode +
            ", errorMessage='" + errorMessage + '\'' +
            ", errorDetails='" + errorDetails + '\'' +
            ", errorInfo='" + errorInfo + '\'' +
            ", httpCode=" + httpCode +
            '}';
    }
}
