/*
 * Dagger factory that builds a TagMuleManagerImpl from shared preferences, the internal
 * configuration and a Gson instance, each taken from its provider when get is called; create and
 * the constructor only store the three providers, and newInstance takes objects already resolved.
 */
package com.talvario.sdk.internal.tag;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.talvario.sdk.InternalConfiguration;

public final class TagMuleManagerImpl_Factory implements Factory {
    @Override
    public TagMuleManagerImpl get() {
        // The raw providers are cast to the expected types here, so a provider bound to a
        // different type fails at this call with ClassCastException rather than when the factory
        // is built.
        return newInstance((SharedPreferences) preferencesProvider.get(), (InternalConfiguration) configurationProvider.get(), (com.google.gson.Gson) gsonProvider.get());
    }

    private final Provider preferencesProvider;

    private final Provider configurationProvider;

    private final Provider gsonProvider;

    /**
     * Nothing is resolved here, so each later get asks every provider again.
     */
    public TagMuleManagerImpl_Factory(Provider preferencesProvider, Provider configurationProvider, Provider gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.configurationProvider = configurationProvider;
        this.gsonProvider = gsonProvider;
    }

    public static TagMuleManagerImpl_Factory create(Provider preferencesProvider, Provider configurationProvider, Provider gsonProvider) {
        return new TagMuleManagerImpl_Factory(preferencesProvider, configurationProvider, gsonProvider);
    }

    public static TagMuleManagerImpl newInstance(SharedPreferences preferences, InternalConfiguration configuration, com.google.gson.Gson gson) {
        return new TagMuleManagerImpl(preferences, configuration, gson);
    }
}
