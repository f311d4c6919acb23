package com.talvario.sdk;

import F4.c_2;
import T4.a_2;

import android.content.SharedPreferences;

/**
 * Despite the name, it builds a PreferenceConfiguration, which AccessorModule binds as
 * InternalConfiguration. Each get creates a new instance.
 */
public final class InternalConfigurationImpl_Factory implements c_2 {
    private final a_2 preferencesProvider;
    private final a_2 secondaryPreferencesProvider;

    @Override
    public PreferenceConfiguration get() {
        // Argument order decides which preferences are primary. Swapping the providers swaps their
        // roles without any error.
        return newInstance((SharedPreferences) this.preferencesProvider.get(), (SharedPreferences) this.secondaryPreferencesProvider.get());
    }

    public InternalConfigurationImpl_Factory(a_2 preferencesProvider, a_2 secondaryPreferencesProvider) {
        this.preferencesProvider = preferencesProvider;
        this.secondaryPreferencesProvider = secondaryPreferencesProvider;
    }

    public static InternalConfigurationImpl_Factory create(a_2 preferencesProvider, a_2 secondaryPreferencesProvider) {
        return new InternalConfigurationImpl_Factory(preferencesProvider, secondaryPreferencesProvider);
    }

    public static PreferenceConfiguration newInstance(SharedPreferences preferences, SharedPreferences secondaryPreferences) {
        return new PreferenceConfiguration(preferences, secondaryPreferences);
    }
}
