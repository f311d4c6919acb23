/*
 * Wraps SdkModule.Companion.provideConfiguration as a factory. Each get takes the Context from its
 * provider, asks AppConfiguration for the Configuration and rejects a null result.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_ProvideConfigurationFactory implements Factory {
    private final Provider contextProvider;

    public SdkModule_Companion_ProvideConfigurationFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Configuration get() {
        return provideConfiguration((Context) contextProvider.get());
    }

    /**
     * Returns a new factory on each call. The Context is not read until get runs.
     */
    public static SdkModule_Companion_ProvideConfigurationFactory create(Provider contextProvider) {
        return new SdkModule_Companion_ProvideConfigurationFactory(contextProvider);
    }

    public static Configuration provideConfiguration(Context context) {
        Configuration configuration = SdkModule.companion.provideConfiguration(context);
        // A null Configuration from AppConfiguration stops here with a NullPointerException, so
        // whatever depends on this factory never receives null.
        Preconditions.checkNotNull(configuration);
        return configuration;
    }
}
