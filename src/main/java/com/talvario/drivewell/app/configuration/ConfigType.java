package com.talvario.drivewell.app.configuration;

/**
 * The three sources of the mobile UI configuration: the user's own, the company's as fetched from
 * the server, and the company defaults embedded in the app's resources.
 */
public enum ConfigType {
    USER_CONFIG,
    REMOTE_COMPANY_CONFIG,
    EMBEDDED_COMPANY_CONFIG
}
