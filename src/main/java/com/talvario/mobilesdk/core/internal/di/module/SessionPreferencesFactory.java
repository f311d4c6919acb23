/*
 * Dagger factory for the session SharedPreferences from PrefsModule. On each call, get() takes a
 * Context from the provider, asks PrefsModule for the preferences and throws if none come back. It
 * keeps no copy, so every get() repeats the lookup.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import com.talvario.mobilesdk.core.internal.PrefsModule;

import dagger.internal.Factory;

public final class SessionPreferencesFactory implements Factory {
    /**
     * Raw Provider expected to return a Context.
     */
    private final Provider contextProvider;

    public SessionPreferencesFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static SessionPreferencesFactory create(Provider provider) {
        return new SessionPreferencesFactory(provider);
    }

    public static SharedPreferences sessionPreferences(Context context) {
        SharedPreferences sessionPreferences = PrefsModule.Companion.sessionPreferences(context);
        Preconditions.checkNotNullFromProvides(sessionPreferences);
        return sessionPreferences;
    }

    @Override
    public final SharedPreferences get() {
        // The provider's result is cast to Context, and a different type throws ClassCastException
        // here.
        return sessionPreferences((Context) this.contextProvider.get());
    }
}
