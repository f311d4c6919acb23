/*
 * Adapts PrefsModule's legacy SharedPreferences into a Dagger factory. On each get() the Context
 * is taken from the injected provider, and the result is null-checked before it is returned.
 * Nothing is cached here, so every get() asks PrefsModule again.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import com.talvario.mobilesdk.core.internal.PrefsModule;

import dagger.internal.Factory;

public final class LegacyPreferencesFactory implements Factory {
    /**
     * Raw Provider whose get() must yield a Context; otherwise the cast in get() throws
     * ClassCastException.
     */
    private final Provider contextProvider;

    public LegacyPreferencesFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static LegacyPreferencesFactory create(Provider provider) {
        return new LegacyPreferencesFactory(provider);
    }

    public static SharedPreferences legacyPreferences(Context context) {
        SharedPreferences legacyPreferences = PrefsModule.Companion.legacyPreferences(context);
        // A null result from PrefsModule throws a NullPointerException here instead of being
        // injected.
        Preconditions.checkNotNullFromProvides(legacyPreferences);
        return legacyPreferences;
    }

    @Override
    public final SharedPreferences get() {
        return legacyPreferences((Context) this.contextProvider.get());
    }
}
