/*
 * Dagger factory that builds a LegacyBtScanBootstrapper directly from three raw providers, rather
 * than through LegacyBtScanBootstrapperFactory.
 */
package com.talvario.sdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LegacyBtScanBootstrapper_Factory implements Factory {
    /**
     * Raw Providers; each value is cast to its expected type in get, and a value of the wrong type
     * throws ClassCastException.
     */
    private final Provider btScan8WorkSchedulerProvider;
    private final Provider coreEnvProvider;
    private final Provider tagEnvProvider;

    @Override
    public LegacyBtScanBootstrapper get() {
        // Each call reads all three providers, in the order coreEnv, tagEnv, scheduler, and builds
        // a new bootstrapper.
        return newInstance((CoreEnv) this.coreEnvProvider.get(), (TagEnv) this.tagEnvProvider.get(), (BtScan8WorkScheduler) this.btScan8WorkSchedulerProvider.get());
    }

    public LegacyBtScanBootstrapper_Factory(Provider coreEnvProvider, Provider tagEnvProvider, Provider btScan8WorkSchedulerProvider) {
        this.coreEnvProvider = coreEnvProvider;
        this.tagEnvProvider = tagEnvProvider;
        this.btScan8WorkSchedulerProvider = btScan8WorkSchedulerProvider;
    }

    /**
     * Static entry point that only wraps the three providers.
     */
    public static LegacyBtScanBootstrapper_Factory create(Provider coreEnvProvider, Provider tagEnvProvider, Provider btScan8WorkSchedulerProvider) {
        return new LegacyBtScanBootstrapper_Factory(coreEnvProvider, tagEnvProvider, btScan8WorkSchedulerProvider);
    }

    /**
     * Builds the bootstrapper directly from the three objects, without providers.
     */
    public static LegacyBtScanBootstrapper newInstance(CoreEnv coreEnv, TagEnv tagEnv, BtScan8WorkScheduler btScan8WorkScheduler) {
        return new LegacyBtScanBootstrapper(coreEnv, tagEnv, btScan8WorkScheduler);
    }
}
