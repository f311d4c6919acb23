/*
 * Dagger factory that builds CountryMonitorImpl from four providers. create() and the constructor
 * only store the providers, so nothing is resolved until get() runs. get() then pulls one value
 * from each provider in a fixed order (secrets provider, shared preferences, broadcast manager,
 * context) and passes them to the static newInstance, which calls the constructor directly.
 */
package com.talvario.sdk.internal.countrymonitor;

import dagger.internal.Factory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.security.SecretsProvider;

public final class CountryMonitorImpl_Factory implements Factory<CountryMonitorImpl> {
    private final Provider<SecretsProvider> secretsProvider;
    private final Provider<SharedPreferences> preferences;
    private final Provider<LocalBroadcastManager> storage;
    private final Provider<Context> context;

    @Override
    public CountryMonitorImpl get() {
        // Each call asks every provider again and builds a new CountryMonitorImpl, so any sharing
        // of the underlying objects depends on how each provider is scoped.
        return newInstance(this.secretsProvider.get(), this.preferences.get(), this.storage.get(), this.context.get());
    }

    public CountryMonitorImpl_Factory(Provider<SecretsProvider> secretsProvider, Provider<SharedPreferences> preferences, Provider<LocalBroadcastManager> storage, Provider<Context> context) {
        this.secretsProvider = secretsProvider;
        this.preferences = preferences;
        this.storage = storage;
        this.context = context;
    }

    public static CountryMonitorImpl_Factory create(Provider<SecretsProvider> secretsProvider, Provider<SharedPreferences> preferences, Provider<LocalBroadcastManager> storage, Provider<Context> context) {
        return new CountryMonitorImpl_Factory(secretsProvider, preferences, storage, context);
    }

    /**
     * The argument order must match the CountryMonitorImpl constructor; the storage provider fills
     * the LocalBroadcastManager slot.
     */
    public static CountryMonitorImpl newInstance(SecretsProvider secretsProvider, SharedPreferences sharedPreferences, LocalBroadcastManager localBroadcastManager, Context context) {
        return new CountryMonitorImpl(secretsProvider, sharedPreferences, localBroadcastManager, context);
    }
}
