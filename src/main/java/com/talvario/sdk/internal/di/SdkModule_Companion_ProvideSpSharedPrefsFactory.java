/*
 * Supplies the SharedPreferences from SdkModule.COMPANION.provideSpSharedPrefs. It has the same
 * shape as the persisted-preferences factory and differs only in which module method it calls.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_ProvideSpSharedPrefsFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    public SdkModule_Companion_ProvideSpSharedPrefsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSpSharedPrefs(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideSpSharedPrefsFactory create(Provider<Context> contextProvider) {
        return new SdkModule_Companion_ProvideSpSharedPrefsFactory(contextProvider);
    }

    public static SharedPreferences provideSpSharedPrefs(Context context) {
        SharedPreferences preferences = SdkModule.COMPANION.provideSpSharedPrefs(context);
        // Rejects a null result with a NullPointerException, so get() and direct callers never
        // receive null.
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }
}
