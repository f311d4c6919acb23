package com.talvario.sdk.internal.countrymonitor;

import F4.c_2;

import storage.ContentResolverFactory;

import T4.a_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.security.SecretsProvider;

/**
 * Builds CountryMonitorImpl from four deferred dependencies; none of them is resolved until get()
 * is called.
 */
public final class CountryMonitorImpl_Factory implements c_2<CountryMonitorImpl> {
    private final a_2<SecretsProvider> secretsProvider;
    private final a_2<SharedPreferences> preferences;
    private final a_2<ContentResolverFactory> storage;
    private final a_2<Context> context;

    @Override
    public CountryMonitorImpl get() {
        // Each call resolves all four dependencies again and returns a new CountryMonitorImpl, so
        // a caller that wants one shared monitor must keep it.
        return newInstance(this.secretsProvider.get(), this.preferences.get(), this.storage.get(), this.context.get());
    }

    public CountryMonitorImpl_Factory(a_2<SecretsProvider> secretsProvider, a_2<SharedPreferences> preferences, a_2<ContentResolverFactory> storage, a_2<Context> context) {
        this.secretsProvider = secretsProvider;
        this.preferences = preferences;
        this.storage = storage;
        this.context = context;
    }

    public static CountryMonitorImpl_Factory create(a_2<SecretsProvider> secretsProvider, a_2<SharedPreferences> preferences, a_2<ContentResolverFactory> storage, a_2<Context> context) {
        return new CountryMonitorImpl_Factory(secretsProvider, preferences, storage, context);
    }

    /**
     * The argument order must match the CountryMonitorImpl constructor: secrets, preferences,
     * content-resolver factory, then context.
     */
    public static CountryMonitorImpl newInstance(SecretsProvider secretsProvider, SharedPreferences sharedPreferences, ContentResolverFactory contentResolverFactory, Context context) {
        return new CountryMonitorImpl(secretsProvider, sharedPreferences, contentResolverFactory, context);
    }
}
