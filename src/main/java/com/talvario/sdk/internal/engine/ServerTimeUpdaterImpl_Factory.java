/*
 * Dagger factory that builds ServerTimeUpdaterImpl. get reads the SessionFlowSource and
 * FilterEngineInterface providers on every call and passes them to newInstance, so each call
 * yields a new updater bound to whatever those providers return at that moment.
 */
package com.talvario.sdk.internal.engine;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.SessionFlowSource;

public final class ServerTimeUpdaterImpl_Factory implements Factory {
    private final Provider filterEngineProvider;
    private final Provider sessionFlowSourceProvider;

    @Override
    public ServerTimeUpdaterImpl get() {
        return newInstance((SessionFlowSource) this.sessionFlowSourceProvider.get(), (FilterEngineInterface) this.filterEngineProvider.get());
    }

    /**
     * Takes the session flow source first and the filter engine second, matching newInstance and
     * the updater's constructor.
     */
    public ServerTimeUpdaterImpl_Factory(Provider sessionFlowSource, Provider filterEngine) {
        this.sessionFlowSourceProvider = sessionFlowSource;
        this.filterEngineProvider = filterEngine;
    }

    public static ServerTimeUpdaterImpl_Factory create(Provider sessionFlowSource, Provider filterEngine) {
        return new ServerTimeUpdaterImpl_Factory(sessionFlowSource, filterEngine);
    }

    public static ServerTimeUpdaterImpl newInstance(SessionFlowSource sessionFlowSource, FilterEngineInterface filterEngine) {
        return new ServerTimeUpdaterImpl(sessionFlowSource, filterEngine);
    }
}
