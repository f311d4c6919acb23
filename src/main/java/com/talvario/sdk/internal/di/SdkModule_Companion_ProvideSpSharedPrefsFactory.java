package com.talvario.sdk.internal.di;

import F4.c_2;

import T4.a_2;

import android.content.Context;
import android.content.SharedPreferences;

import app.work.state.f_2;

/**
 * Yields the SharedPreferences from provideSpSharedPrefs. ProvideSpPersistedSharedPrefsFactory
 * yields the same type, so keep each one wired to its own callers.
 */
public final class SdkModule_Companion_ProvideSpSharedPrefsFactory implements c_2<SharedPreferences> {
    private final a_2<Context> contextProvider;

    public SdkModule_Companion_ProvideSpSharedPrefsFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Calls the companion on every get(); nothing is kept between calls.
        return provideSpSharedPrefs(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideSpSharedPrefsFactory create(a_2<Context> contextProvider) {
        return new SdkModule_Companion_ProvideSpSharedPrefsFactory(contextProvider);
    }

    public static SharedPreferences provideSpSharedPrefs(Context context) {
        SharedPreferences preferences = SdkModule.COMPANION.provideSpSharedPrefs(context);
        f_2.y(preferences);
        return preferences;
    }
}
