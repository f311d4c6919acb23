/*
 * Dagger factory that exposes GeocodeManagerImpl as the GeocodeManager interface through
 * CommonModule's companion.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.data.service.GeocodeManager;
import com.talvario.drivewell.common.data.service.GeocodeManagerImpl;

import dagger.internal.Preconditions;

public final class CommonModule_Companion_ProvideGeocodeManagerFactory implements Factory {
    /**
     * Supplies the concrete implementation. Its own dependencies are resolved by the provider
     * passed in, not by this class.
     */
    private final Provider implProvider;

    public CommonModule_Companion_ProvideGeocodeManagerFactory(Provider provider) {
        this.implProvider = provider;
    }

    public static CommonModule_Companion_ProvideGeocodeManagerFactory create(Provider provider) {
        return new CommonModule_Companion_ProvideGeocodeManagerFactory(provider);
    }

    public static GeocodeManager provideGeocodeManager(GeocodeManagerImpl geocodeManagerImpl) {
        GeocodeManager manager = CommonModule.Companion.provideGeocodeManager(geocodeManagerImpl);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public GeocodeManager get() {
        // The cast requires the provider to yield a GeocodeManagerImpl. Any other type fails with
        // ClassCastException before the companion is reached.
        return provideGeocodeManager((GeocodeManagerImpl) this.implProvider.get());
    }
}
