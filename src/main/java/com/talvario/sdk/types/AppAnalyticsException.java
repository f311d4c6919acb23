/*
 * An exception that passes its message to Exception and keeps its kind in the final errorType
 * field, one of three AppAnalyticsErrorType values.
 */
package com.talvario.sdk.types;

/** An analytics event that cannot be recorded, and why. */
public class AppAnalyticsException extends Exception {

    public enum AppAnalyticsErrorType {
        ALL_ANALYTICS_FIELDS_ARE_NULL,
        APP_ANALYTICS_STRING_PROPERRTY_LENGTH,
        MALFORMATTED_APP_ANALYTICS_STRING_PROPETY
    }

    public final AppAnalyticsErrorType errorType;

    public AppAnalyticsException(AppAnalyticsErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }
}
