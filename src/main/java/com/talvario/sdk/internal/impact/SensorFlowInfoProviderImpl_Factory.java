/*
 * Dagger factory that builds SensorFlowInfoProviderImpl from an InternalConfiguration and a
 * ConfigStore. get reads both providers on every call, casting configurationProvider's value to
 * InternalConfiguration and sensorFlowInfoSourceProvider's to ConfigStore. It passes them to
 * newInstance, so each call yields a new provider object.
 */
package com.talvario.sdk.internal.impact;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.InternalConfiguration;

import app.events.ConfigStore;

public final class SensorFlowInfoProviderImpl_Factory implements Factory {
    private final Provider configurationProvider;
    private final Provider sensorFlowInfoSourceProvider;

    @Override
    public SensorFlowInfoProviderImpl get() {
        return newInstance((InternalConfiguration) this.configurationProvider.get(), (ConfigStore) this.sensorFlowInfoSourceProvider.get());
    }

    /**
     * The configuration provider comes first and the ConfigStore provider second, matching
     * newInstance and the constructor it calls.
     */
    public SensorFlowInfoProviderImpl_Factory(Provider configuration, Provider sensorFlowInfoSource) {
        this.configurationProvider = configuration;
        this.sensorFlowInfoSourceProvider = sensorFlowInfoSource;
    }

    public static SensorFlowInfoProviderImpl_Factory create(Provider configuration, Provider sensorFlowInfoSource) {
        return new SensorFlowInfoProviderImpl_Factory(configuration, sensorFlowInfoSource);
    }

    public static SensorFlowInfoProviderImpl newInstance(InternalConfiguration configuration, ConfigStore sensorFlowInfoSource) {
        return new SensorFlowInfoProviderImpl(configuration, sensorFlowInfoSource);
    }
}
