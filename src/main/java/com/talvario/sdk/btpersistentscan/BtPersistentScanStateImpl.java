/*
 * Reports whether persistent Bluetooth scanning is enabled by asking the injected
 * InternalConfiguration on each call, so it never holds a cached copy of the setting.
 */
package com.talvario.sdk.btpersistentscan;

import com.talvario.sdk.InternalConfiguration;

import org.jetbrains.annotations.NotNull;

public final class BtPersistentScanStateImpl implements BtPersistentScanState {
    private final InternalConfiguration configuration;

    @Override
    public boolean isBtPersistentScanEnabled() {
        return configuration.isBtPersistentScanEnabled();
    }

    public BtPersistentScanStateImpl(@NotNull InternalConfiguration configuration) {
        this.configuration = configuration;
    }
}
