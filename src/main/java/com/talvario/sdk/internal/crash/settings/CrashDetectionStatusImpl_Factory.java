package com.talvario.sdk.internal.crash.settings;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.types.ServiceConfiguration;

/**
 * Builds CrashDetectionStatusImpl from CrashSettingsTriggers and the ServiceConfiguration,
 * resolving both only inside get().
 */
public final class CrashDetectionStatusImpl_Factory implements c_2<CrashDetectionStatusImpl> {
    private final a_2<CrashSettingsTriggers> triggers;
    private final a_2<ServiceConfiguration> configuration;

    @Override
    public CrashDetectionStatusImpl get() {
        return newInstance(this.triggers.get(), this.configuration.get());
    }

    public CrashDetectionStatusImpl_Factory(a_2<CrashSettingsTriggers> triggers, a_2<ServiceConfiguration> configuration) {
        this.triggers = triggers;
        this.configuration = configuration;
    }

    public static CrashDetectionStatusImpl_Factory create(a_2<CrashSettingsTriggers> triggers, a_2<ServiceConfiguration> configuration) {
        return new CrashDetectionStatusImpl_Factory(triggers, configuration);
    }

    /**
     * Triggers come first, then configuration, matching the CrashDetectionStatusImpl constructor;
     * each call creates a new status object.
     */
    public static CrashDetectionStatusImpl newInstance(CrashSettingsTriggers crashSettingsTriggers, ServiceConfiguration serviceConfiguration) {
        return new CrashDetectionStatusImpl(crashSettingsTriggers, serviceConfiguration);
    }
}
