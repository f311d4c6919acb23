package com.talvario.mobilesdk.core.internal;

import java.util.Map;

/**
 * The SDK version registry as the SDK modules register their versions in it.
 */
public interface SdkVersions extends CoreSdkVersions {
    void register(String sdkName, String sdkVersion);

    default Map<String, String> versions() {
        return getSettings();
    }
}
