/*
 * Wraps SdkModule.Companion.getBtScanBootstrapper as a factory. get resolves only the
 * InternalConfiguration, then passes both bootstrapper providers still unresolved, so the
 * companion calls get on just the one that the persistent-scan flag selects.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.BtScanBootstrapper;
import com.talvario.sdk.InternalConfiguration;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_GetBtScanBootstrapperFactory implements Factory {
    private final Provider btScan8BootstrapperProvider;
    private final Provider configurationProvider;
    private final Provider legacyBtScanBootstrapperProvider;

    public SdkModule_Companion_GetBtScanBootstrapperFactory(Provider configurationProvider, Provider btScan8BootstrapperProvider, Provider legacyBtScanBootstrapperProvider) {
        this.configurationProvider = configurationProvider;
        this.btScan8BootstrapperProvider = btScan8BootstrapperProvider;
        this.legacyBtScanBootstrapperProvider = legacyBtScanBootstrapperProvider;
    }

    @Override
    public BtScanBootstrapper get() {
        // Each get asks the configuration provider again and reruns the choice. This factory does
        // not cache the bootstrapper.
        return getBtScanBootstrapper((InternalConfiguration) configurationProvider.get(), btScan8BootstrapperProvider, legacyBtScanBootstrapperProvider);
    }

    /**
     * Builds a new factory on each call. It stores the three providers without calling any of
     * them.
     */
    public static SdkModule_Companion_GetBtScanBootstrapperFactory create(Provider configurationProvider, Provider btScan8BootstrapperProvider, Provider legacyBtScanBootstrapperProvider) {
        return new SdkModule_Companion_GetBtScanBootstrapperFactory(configurationProvider, btScan8BootstrapperProvider, legacyBtScanBootstrapperProvider);
    }

    public static BtScanBootstrapper getBtScanBootstrapper(InternalConfiguration internalConfig, Provider btScan8Bootstrapper, Provider legacyBtScanBootstrapper) {
        BtScanBootstrapper btScanBootstrapper = SdkModule.companion.getBtScanBootstrapper(internalConfig, btScan8Bootstrapper, legacyBtScanBootstrapper);
        // checkNotNull throws NullPointerException if the companion returned null, so get never
        // hands out a null bootstrapper.
        Preconditions.checkNotNull(btScanBootstrapper);
        return btScanBootstrapper;
    }
}
