/*
 * Dagger factory for TupleWriterImpl that keeps four untyped providers and resolves each one again
 * on every build.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.internal.tuplewriter.TupleSink;

/**
 * Holds one provider per constructor argument. get() builds a new TupleWriterImpl on every call;
 * the component memoizes it.
 */
public final class TupleWriterImpl_Factory implements dagger.internal.Factory {
    private final Provider configurationProvider;

    private final Provider tupleSinkProvider;

    private final Provider contextProvider;

    private final Provider configTupleFactoryProvider;

    public TupleWriterImpl_Factory(Provider configurationProvider, Provider tupleSinkProvider, Provider contextProvider, Provider configTupleFactoryProvider) {
        this.configurationProvider = configurationProvider;
        this.tupleSinkProvider = tupleSinkProvider;
        this.contextProvider = contextProvider;
        this.configTupleFactoryProvider = configTupleFactoryProvider;
    }

    /**
     * Same as the constructor; this is the entry point the component uses.
     */
    public static TupleWriterImpl_Factory create(Provider configurationProvider, Provider tupleSinkProvider, Provider contextProvider, Provider configTupleFactoryProvider) {
        return new TupleWriterImpl_Factory(configurationProvider, tupleSinkProvider, contextProvider, configTupleFactoryProvider);
    }

    /**
     * Builds the writer directly from typed arguments; get delegates here after unwrapping the
     * providers.
     */
    public static TupleWriterImpl newInstance(InternalConfiguration configuration, TupleSink tupleSink, Context context, ConfigTupleFactory configTupleFactory) {
        return new TupleWriterImpl(configuration, tupleSink, context, configTupleFactory);
    }

    @Override
    public TupleWriterImpl get() {
        // The providers are raw, so each value is cast to its constructor parameter type, and a
        // provider yielding the wrong type throws ClassCastException here.
        return newInstance((InternalConfiguration) this.configurationProvider.get(), (TupleSink) this.tupleSinkProvider.get(), (Context) this.contextProvider.get(), (ConfigTupleFactory) this.configTupleFactoryProvider.get());
    }
}
