package com.talvario.mobilesdk.core.internal;

/**
 * The version string (user agent) sent with each request.
 */
public interface CustomVersionProvider {
    String getUserAgent();

    /**
     * Lets Kotlin callers read the version as versionInfo().
     */
    default String invoke() {
        return getUserAgent();
    }
}
