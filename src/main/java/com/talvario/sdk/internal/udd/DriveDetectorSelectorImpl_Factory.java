/*
 * Dagger factory for DriveDetectorSelectorImpl. Each get() resolves the service manager accessor,
 * the triggers and the SdkConfiguration from their providers. The fourth provider is handed over
 * unresolved, so the selector itself decides when, or whether, to fetch that dependency.
 */
package com.talvario.sdk.internal.udd;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.internal.config.SdkConfiguration;
import com.talvario.sdk.internal.udd.dd.DwDriveDetectionTriggers;
import com.talvario.sdk.internal.udd.fgs.DwServiceManagerAccessor;

public final class DriveDetectorSelectorImpl_Factory implements Factory {

    private final Provider accessorProvider;
    private final Provider triggersProvider;
    private final Provider configurationProvider;
    /**
     * Kept as a Provider and never called here; this class does not fix the type of value it
     * yields.
     */
    private final Provider dependencyProvider;

    @Override
    public DriveDetectorSelectorImpl get() {
        // Providers are resolved left to right in argument order. Because the fields are raw
        // Provider, a mismatched binding fails at these casts with a ClassCastException.
        return newInstance(
                (DwServiceManagerAccessor)this.accessorProvider.get(),
                (DwDriveDetectionTriggers)this.triggersProvider.get(),
                (SdkConfiguration)this.configurationProvider.get(),
                this.dependencyProvider
        );
    }

    public DriveDetectorSelectorImpl_Factory(Provider accessorProvider, Provider triggersProvider, Provider configurationProvider, Provider dependencyProvider) {

        this.accessorProvider = accessorProvider;
        this.triggersProvider = triggersProvider;
        this.configurationProvider = configurationProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Arguments are positional: accessor, triggers, configuration, then the pass-through provider.
     * Swapping two of them still compiles, because every parameter is a raw Provider.
     */
    public static DriveDetectorSelectorImpl_Factory create(Provider accessorProvider, Provider triggersProvider, Provider configurationProvider, Provider dependencyProvider) {
        return new DriveDetectorSelectorImpl_Factory(accessorProvider, triggersProvider, configurationProvider, dependencyProvider);
    }

    public static DriveDetectorSelectorImpl newInstance(DwServiceManagerAccessor accessor, DwDriveDetectionTriggers triggers, SdkConfiguration configuration, Provider dependencyProvider) {
        return new DriveDetectorSelectorImpl(accessor, triggers, configuration, dependencyProvider);
    }

}
