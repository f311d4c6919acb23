package com.talvario.sdk.internal.di;

import F4.c_2;

import T4.a_2;

import android.content.Context;
import android.content.SharedPreferences;

import app.work.state.f_2;

/**
 * Yields the SharedPreferences from provideSpPersistedSharedPrefs. ProvideSpSharedPrefsFactory
 * yields the same type, so the compiler will not catch the two being swapped.
 */
public final class SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory implements c_2<SharedPreferences> {
    private final a_2<Context> contextProvider;

    public SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSpPersistedSharedPrefs(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory create(a_2<Context> contextProvider) {
        return new SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory(contextProvider);
    }

    /**
     * Nothing is cached here; each call asks the companion again.
     */
    public static SharedPreferences provideSpPersistedSharedPrefs(Context context) {
        SharedPreferences preferences = SdkModule.COMPANION.provideSpPersistedSharedPrefs(context);
        f_2.y(preferences);
        return preferences;
    }
}
