/*
 * Dagger factory that wires an ImpactReporterImpl from a status flow source, the crash settings
 * holder, the CrashManager and a CrashBackoffPolicy. create only stores the four providers. get
 * resolves them and passes the values to createInstance, which can also be called directly with
 * ready dependencies.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.events.StatusFlowProvider;

/**
 * Builds an ImpactReporterImpl; every get() asks all four providers again and returns a new hub. Any
 * sharing of dependencies depends on how those providers are scoped.
 */
public final class CrashWorkerFactory implements Factory<ImpactReporterImpl> {
    private final Provider<CrashBackoffPolicy> backoffPolicyProvider;
    private final Provider<CrashManager> crashManagerProvider;
    private final Provider<CrashSettingsHolder> settingsHolderProvider;
    private final Provider<StatusFlowProvider> statusFlowProvider;

    public CrashWorkerFactory(Provider<StatusFlowProvider> statusFlowProvider, Provider<CrashSettingsHolder> settingsHolderProvider, Provider<CrashManager> crashManagerProvider, Provider<CrashBackoffPolicy> backoffPolicyProvider) {
        this.statusFlowProvider = statusFlowProvider;
        this.settingsHolderProvider = settingsHolderProvider;
        this.crashManagerProvider = crashManagerProvider;
        this.backoffPolicyProvider = backoffPolicyProvider;
    }

    public static CrashWorkerFactory create(Provider<StatusFlowProvider> statusFlowProvider, Provider<CrashSettingsHolder> settingsHolderProvider, Provider<CrashManager> crashManagerProvider, Provider<CrashBackoffPolicy> backoffPolicyProvider) {
        return new CrashWorkerFactory(statusFlowProvider, settingsHolderProvider, crashManagerProvider, backoffPolicyProvider);
    }

    /**
     * This method adds no null checks of its own and passes the four values straight to the
     * constructor.
     */
    public static ImpactReporterImpl createInstance(StatusFlowProvider statusFlowProvider, CrashSettingsHolder crashSettingsHolder, CrashManager crashManager, CrashBackoffPolicy crashBackoffPolicy) {
        return new ImpactReporterImpl(statusFlowProvider, crashSettingsHolder, crashManager, crashBackoffPolicy);
    }

    @Override
    public ImpactReporterImpl get() {
        // The providers are resolved in the constructor's parameter order: status flow, settings
        // holder, manager, then backoff policy. All four types differ, so a swapped argument would
        // fail to compile.
        return createInstance(this.statusFlowProvider.get(), this.settingsHolderProvider.get(), this.crashManagerProvider.get(), this.backoffPolicyProvider.get());
    }
}
