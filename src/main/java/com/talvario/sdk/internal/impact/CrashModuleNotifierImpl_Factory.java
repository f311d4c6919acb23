/*
 * Dagger factory that builds CrashModuleNotifierImpl from crash module triggers, a CrashManager
 * and an ImpactReporterRetryConfiguration. get reads all three providers on every call and hands
 * their values to newInstance in that order, so each call yields a new notifier. A provider that
 * returns an object of the wrong type fails at the cast with ClassCastException.
 */
package com.talvario.sdk.internal.impact;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;

public final class CrashModuleNotifierImpl_Factory implements Factory {
    private final Provider crashManagerProvider;
    private final Provider retryConfigurationProvider;
    private final Provider triggersProvider;

    @Override
    public CrashModuleNotifierImpl get() {
        return newInstance((CrashModuleTriggers) this.triggersProvider.get(), (CrashManager) this.crashManagerProvider.get(), (ImpactReporterRetryConfiguration) this.retryConfigurationProvider.get());
    }

    /**
     * Parameter order is triggers, crash manager, retry configuration, the same order as
     * newInstance, which differs from the field declarations.
     */
    public CrashModuleNotifierImpl_Factory(Provider triggers, Provider crashManager, Provider retryConfiguration) {
        this.triggersProvider = triggers;
        this.crashManagerProvider = crashManager;
        this.retryConfigurationProvider = retryConfiguration;
    }

    public static CrashModuleNotifierImpl_Factory create(Provider triggers, Provider crashManager, Provider retryConfiguration) {
        return new CrashModuleNotifierImpl_Factory(triggers, crashManager, retryConfiguration);
    }

    public static CrashModuleNotifierImpl newInstance(CrashModuleTriggers triggers, CrashManager crashManager, ImpactReporterRetryConfiguration retryConfiguration) {
        return new CrashModuleNotifierImpl(triggers, crashManager, retryConfiguration);
    }
}
