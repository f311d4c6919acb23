/*
 * Dagger factory for SwitchingTupleSink, which takes a SensorEngineExt and a
 * FilterEngineInterface; get pulls both from the stored providers and passes them to newInstance,
 * and create wraps the two providers in a new factory.
 */
package com.talvario.sdk.internal.tuplewriter;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.onecmt.SensorEngineExt;

public final class SwitchingTupleSink_Factory implements Factory {
    @Override
    public SwitchingTupleSink get() {
        // The argument order must match the SwitchingTupleSink constructor: the sensor engine
        // extension first, then the filter engine.
        return newInstance((SensorEngineExt) sensorEngineExtProvider.get(), (FilterEngineInterface) filterEngineProvider.get());
    }

    private final Provider sensorEngineExtProvider;

    private final Provider filterEngineProvider;

    public SwitchingTupleSink_Factory(Provider sensorEngineExtProvider, Provider filterEngineProvider) {
        this.sensorEngineExtProvider = sensorEngineExtProvider;
        this.filterEngineProvider = filterEngineProvider;
    }

    public static SwitchingTupleSink_Factory create(Provider sensorEngineExtProvider, Provider filterEngineProvider) {
        return new SwitchingTupleSink_Factory(sensorEngineExtProvider, filterEngineProvider);
    }

    public static SwitchingTupleSink newInstance(SensorEngineExt sensorEngineExt, FilterEngineInterface filterEngine) {
        return new SwitchingTupleSink(sensorEngineExt, filterEngine);
    }
}
