/*
 * Supplies the SharedPreferences that SdkModule.COMPANION.provideSpPersistedSharedPrefs returns
 * for the injected Context. It asks for the context again on every get() and rejects a null
 * result.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    public SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSpPersistedSharedPrefs(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory create(Provider<Context> contextProvider) {
        return new SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory(contextProvider);
    }

    public static SharedPreferences provideSpPersistedSharedPrefs(Context context) {
        SharedPreferences preferences = SdkModule.COMPANION.provideSpPersistedSharedPrefs(context);
        // A null from the module raises a NullPointerException here instead of reaching code that
        // would call methods on the preferences.
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }
}
