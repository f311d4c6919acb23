package com.talvario.sdk.internal.crash.settings;

import F4.c_2;

import T4.a_2;

public final class CrashSettingsManagerImpl_Factory implements c_2<CrashSettingsManagerImpl> {
    /**
     * Fully qualified because this package declares its own CrashSettingsManager; this field is
     * the crash API one handed to CrashSettingsManagerImpl.
     */
    private final a_2<com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager> manager;
    private final a_2<CrashSettingsTriggers> triggers;

    @Override
    public CrashSettingsManagerImpl get() {
        // Each get() resolves both dependencies and returns a new CrashSettingsManagerImpl.
        return newInstance(this.manager.get(), this.triggers.get());
    }

    public CrashSettingsManagerImpl_Factory(a_2<com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager> manager, a_2<CrashSettingsTriggers> triggers) {
        this.manager = manager;
        this.triggers = triggers;
    }

    public static CrashSettingsManagerImpl_Factory create(a_2<com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager> manager, a_2<CrashSettingsTriggers> triggers) {
        return new CrashSettingsManagerImpl_Factory(manager, triggers);
    }

    public static CrashSettingsManagerImpl newInstance(com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager crashSettingsManager, CrashSettingsTriggers crashSettingsTriggers) {
        return new CrashSettingsManagerImpl(crashSettingsManager, crashSettingsTriggers);
    }
}
