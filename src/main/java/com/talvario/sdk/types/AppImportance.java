package com.talvario.sdk.types;

/** How important the system holds the app's process right now. */
public enum AppImportance {
    FOREGROUND,
    FOREGROUND_SERVICE,
    VISIBLE,
    CACHED,
    TOP_SLEEPING,
    SERVICE,
    OTHER,
    PERCEPTIBLE
}
