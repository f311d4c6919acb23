package com.talvario.sdk.internal.types;

/**
 * Which detected crashes the app is told of; the constant names are the config values.
 */
public enum CrashDetectorAppNotificationPolicy {
    backend_verified_only
}
