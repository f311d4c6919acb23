/*
 * Supplies a LocalBroadcastManager obtained from
 * AndroidModule.companion.provideLocalBroadcastManager for a given Context. Two routes lead to the
 * same call: get() resolves the Context from its provider, while the static method takes one
 * directly. Either way the result passes a non-null check before it is returned.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideLocalBroadcastManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AndroidModule_Companion_ProvideLocalBroadcastManagerFactory create(Provider<Context> provider) {
        return new AndroidModule_Companion_ProvideLocalBroadcastManagerFactory(provider);
    }

    /**
     * Usable without a factory instance, for wiring code that already holds a Context.
     */
    public static LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        LocalBroadcastManager provideLocalBroadcastManager = AndroidModule.companion.provideLocalBroadcastManager(context);
        // Throws NullPointerException rather than handing a null manager to the object being
        // built.
        Preconditions.checkNotNullFromProvides(provideLocalBroadcastManager);
        return provideLocalBroadcastManager;
    }

    @Override // javax.inject.Provider
    public LocalBroadcastManager get() {
        return provideLocalBroadcastManager(this.contextProvider.get());
    }
}
