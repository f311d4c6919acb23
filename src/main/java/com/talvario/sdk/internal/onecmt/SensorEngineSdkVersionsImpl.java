/*
 * Adapts CoreSdkVersions to the ConfigStore interface by passing each read and write straight
 * through to it.
 */
package com.talvario.sdk.internal.onecmt;

import com.talvario.mobilesdk.core.internal.CoreSdkVersions;

import java.util.Map;

import app.events.ConfigStore;

public final class SensorEngineSdkVersionsImpl implements ConfigStore {
    private final CoreSdkVersions coreSdkVersions;

    public SensorEngineSdkVersionsImpl(CoreSdkVersions coreSdkVersions) {
        this.coreSdkVersions = coreSdkVersions;
    }

    @Override
    public Map<String, String> getSettings() {
        return coreSdkVersions.getSettings();
    }

    /**
     * Passes sdkName and sdkVersion through as key and value, with no validation or storage in
     * this class.
     */
    @Override
    public void putSetting(String sdkName, String sdkVersion) {
        coreSdkVersions.putSetting(sdkName, sdkVersion);
    }
}
