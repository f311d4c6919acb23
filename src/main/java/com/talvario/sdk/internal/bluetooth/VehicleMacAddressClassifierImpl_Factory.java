/*
 * Dagger factory that builds a VehicleMacAddressClassifierImpl from a provider of
 * InternalConfiguration. It builds a new classifier on every get().
 */
package com.talvario.sdk.internal.bluetooth;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.InternalConfiguration;

public final class VehicleMacAddressClassifierImpl_Factory implements Factory {

    private final Provider configurationProvider;

    public VehicleMacAddressClassifierImpl_Factory(Provider configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    @Override
    public VehicleMacAddressClassifierImpl get() {
        // Resolves the configuration at call time, so the prefix set reflects whatever
        // configuration the provider returns now.
        return newInstance((InternalConfiguration) this.configurationProvider.get());
    }

    /**
     * Only stores the provider. No configuration is read here.
     */
    public static VehicleMacAddressClassifierImpl_Factory create(Provider configurationProvider) {
        return new VehicleMacAddressClassifierImpl_Factory(configurationProvider);
    }

    /**
     * Builds the classifier directly from a resolved configuration.
     */
    public static VehicleMacAddressClassifierImpl newInstance(InternalConfiguration internalConfiguration) {
        return new VehicleMacAddressClassifierImpl(internalConfiguration);
    }
}
