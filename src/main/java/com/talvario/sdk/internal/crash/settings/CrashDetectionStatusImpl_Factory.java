/*
 * Dagger factory for CrashDetectionStatusImpl, which combines CrashSettingsTriggers with
 * ServiceConfiguration. create() stores both providers; get() resolves the triggers, then the
 * configuration, and passes them to newInstance, which calls the constructor.
 */
package com.talvario.sdk.internal.crash.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.types.ServiceConfiguration;

public final class CrashDetectionStatusImpl_Factory implements Factory<CrashDetectionStatusImpl> {
    private final Provider<CrashSettingsTriggers> triggers;
    private final Provider<ServiceConfiguration> configuration;

    @Override
    public CrashDetectionStatusImpl get() {
        // Each call builds a new instance. Whether CrashDetectionStatus.get() sees a single shared
        // object depends on how the component scopes it, not on this factory.
        return newInstance(this.triggers.get(), this.configuration.get());
    }

    public CrashDetectionStatusImpl_Factory(Provider<CrashSettingsTriggers> triggers, Provider<ServiceConfiguration> configuration) {
        this.triggers = triggers;
        this.configuration = configuration;
    }

    public static CrashDetectionStatusImpl_Factory create(Provider<CrashSettingsTriggers> triggers, Provider<ServiceConfiguration> configuration) {
        return new CrashDetectionStatusImpl_Factory(triggers, configuration);
    }

    public static CrashDetectionStatusImpl newInstance(CrashSettingsTriggers crashSettingsTriggers, ServiceConfiguration serviceConfiguration) {
        return new CrashDetectionStatusImpl(crashSettingsTriggers, serviceConfiguration);
    }
}
