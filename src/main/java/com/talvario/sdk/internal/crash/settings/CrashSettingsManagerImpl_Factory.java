/*
 * Dagger factory for CrashSettingsManagerImpl, which wraps the crash SDK's own
 * CrashSettingsManager from the api.settings package together with CrashSettingsTriggers. get()
 * resolves both providers and calls the constructor through newInstance.
 */
package com.talvario.sdk.internal.crash.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashSettingsManagerImpl_Factory implements Factory<CrashSettingsManagerImpl> {
    /**
     * Fully qualified because the local interface in this package has the same simple name,
     * CrashSettingsManager.
     */
    private final Provider<com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager> manager;
    private final Provider<CrashSettingsTriggers> triggers;

    @Override
    public CrashSettingsManagerImpl get() {
        return newInstance(this.manager.get(), this.triggers.get());
    }

    public CrashSettingsManagerImpl_Factory(Provider<com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager> manager, Provider<CrashSettingsTriggers> triggers) {
        this.manager = manager;
        this.triggers = triggers;
    }

    public static CrashSettingsManagerImpl_Factory create(Provider<com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager> manager, Provider<CrashSettingsTriggers> triggers) {
        return new CrashSettingsManagerImpl_Factory(manager, triggers);
    }

    /**
     * The first parameter is the SDK-side manager, not the local interface of the same name.
     */
    public static CrashSettingsManagerImpl newInstance(com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager crashSettingsManager, CrashSettingsTriggers crashSettingsTriggers) {
        return new CrashSettingsManagerImpl(crashSettingsManager, crashSettingsTriggers);
    }
}
