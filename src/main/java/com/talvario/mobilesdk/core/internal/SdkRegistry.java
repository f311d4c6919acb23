package com.talvario.mobilesdk.core.internal;

import java.util.Map;

/**
 * Name-to-version registry of the SDK modules; it serves every registry view above.
 */
public interface SdkRegistry extends SdkVersions {
    Map<String, String> getAll();

    @Override
    default Map<String, String> getSettings() {
        return getAll();
    }

    @Override
    default void putSetting(String sdkName, String sdkVersion) {
        register(sdkName, sdkVersion);
    }
}
