/*
 * Dagger factory that builds FilterEngineOneCmt from three raw providers. get reads each provider
 * on every call, casting filterEngineProvider's value to SensorStorage, feConfigFactoryProvider's
 * to FeConfigFactory and sinkProvider's to ListenerRegistry, so each call yields a new engine.
 */
package com.talvario.sdk.internal.engine;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.FeConfigFactory;

import app.events.ListenerRegistry;
import app.events.SensorStorage;

public final class FilterEngineOneCmt_Factory implements Factory {
    private final Provider feConfigFactoryProvider;
    private final Provider filterEngineProvider;
    private final Provider sinkProvider;

    @Override
    public FilterEngineOneCmt get() {
        return newInstance((SensorStorage) this.filterEngineProvider.get(), (FeConfigFactory) this.feConfigFactoryProvider.get(), (ListenerRegistry) this.sinkProvider.get());
    }

    /**
     * Arguments come in the order SensorStorage, FeConfigFactory, ListenerRegistry, which is the
     * order newInstance and the FilterEngineOneCmt constructor take and differs from the field
     * declaration order.
     */
    public FilterEngineOneCmt_Factory(Provider filterEngine, Provider feConfigFactory, Provider sink) {
        this.filterEngineProvider = filterEngine;
        this.feConfigFactoryProvider = feConfigFactory;
        this.sinkProvider = sink;
    }

    public static FilterEngineOneCmt_Factory create(Provider filterEngine, Provider feConfigFactory, Provider sink) {
        return new FilterEngineOneCmt_Factory(filterEngine, feConfigFactory, sink);
    }

    public static FilterEngineOneCmt newInstance(SensorStorage filterEngine, FeConfigFactory feConfigFactory, ListenerRegistry sink) {
        return new FilterEngineOneCmt(filterEngine, feConfigFactory, sink);
    }
}
