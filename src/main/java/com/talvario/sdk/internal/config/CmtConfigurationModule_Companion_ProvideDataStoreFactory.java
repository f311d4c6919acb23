/*
 * Dagger factory for the DataStore binding. It takes a Context from a provider and delegates to
 * the module companion's provideDataStore, rejecting a null result.
 */
package com.talvario.sdk.internal.config;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Preconditions;

public final class CmtConfigurationModule_Companion_ProvideDataStoreFactory implements Factory {

    private final Provider contextProvider;

    public CmtConfigurationModule_Companion_ProvideDataStoreFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DataStore get() {
        // The context is resolved and the delegate called on every get(). Any caching is up to the
        // delegate or the Dagger component.
        return provideDataStore((Context) this.contextProvider.get());
    }

    public static CmtConfigurationModule_Companion_ProvideDataStoreFactory create(Provider contextProvider) {
        return new CmtConfigurationModule_Companion_ProvideDataStoreFactory(contextProvider);
    }

    /**
     * Static entry point that lets generated code call the module method without a factory
     * instance.
     */
    public static DataStore provideDataStore(Context context) {
        DataStore provideDataStore = CmtConfigurationModule.Companion.provideDataStore(context);
        // checkNotNullFromProvides throws if the module method returned null. This keeps a null
        // DataStore from being injected silently.
        Preconditions.checkNotNullFromProvides(provideDataStore);
        return provideDataStore;
    }
}
