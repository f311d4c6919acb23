/*
 * Dagger factory that builds a PreferenceConfiguration, the type that
 * KotlinAccessors.AccessorModule binds as InternalConfiguration, from a primary and a secondary
 * SharedPreferences.
 */
package com.talvario.sdk;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.SharedPreferences;

public final class InternalConfigurationImpl_Factory implements Factory {
    /**
     * Raw Providers whose values are cast to SharedPreferences in get.
     */
    private final Provider preferencesProvider;
    private final Provider secondaryPreferencesProvider;

    @Override
    public PreferenceConfiguration get() {
        // Each call reads both providers and builds a new PreferenceConfiguration; the primary
        // preferences must come first to match the constructor.
        return newInstance((SharedPreferences) this.preferencesProvider.get(), (SharedPreferences) this.secondaryPreferencesProvider.get());
    }

    public InternalConfigurationImpl_Factory(Provider preferencesProvider, Provider secondaryPreferencesProvider) {
        this.preferencesProvider = preferencesProvider;
        this.secondaryPreferencesProvider = secondaryPreferencesProvider;
    }

    public static InternalConfigurationImpl_Factory create(Provider preferencesProvider, Provider secondaryPreferencesProvider) {
        return new InternalConfigurationImpl_Factory(preferencesProvider, secondaryPreferencesProvider);
    }

    /**
     * Builds the configuration directly from the two preference objects, without providers.
     */
    public static PreferenceConfiguration newInstance(SharedPreferences preferences, SharedPreferences secondaryPreferences) {
        return new PreferenceConfiguration(preferences, secondaryPreferences);
    }
}
