/*
 * Keeps one CoreEnv, TagEnv and BtScan8WorkScheduler and passes them to a new
 * LegacyBtScanBootstrapper on each create call, so every bootstrapper it makes shares these same
 * three objects.
 */
package com.talvario.sdk;

public final class LegacyBtScanBootstrapperFactory {
    private final BtScan8WorkScheduler btScan8WorkScheduler;
    private final CoreEnv coreEnv;
    private final TagEnv tagEnv;

    public final LegacyBtScanBootstrapper create() {
        // Argument order is coreEnv, tagEnv, scheduler, matching the LegacyBtScanBootstrapper
        // constructor rather than the order the fields are declared in.
        return new LegacyBtScanBootstrapper(this.coreEnv, this.tagEnv, this.btScan8WorkScheduler);
    }

    public LegacyBtScanBootstrapperFactory(CoreEnv coreEnv, TagEnv tagEnv, BtScan8WorkScheduler btScan8WorkScheduler) {
        this.coreEnv = coreEnv;
        this.tagEnv = tagEnv;
        this.btScan8WorkScheduler = btScan8WorkScheduler;
    }
}
