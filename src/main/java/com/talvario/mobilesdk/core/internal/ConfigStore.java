package com.talvario.mobilesdk.core.internal;

import java.util.Map;

/**
 * The versions of the SDK modules in use, by module name; SdkVersionRegistry keeps them.
 */
public interface ConfigStore {
    Map<String, String> getSettings();

    void putSetting(String sdkName, String sdkVersion);
}
