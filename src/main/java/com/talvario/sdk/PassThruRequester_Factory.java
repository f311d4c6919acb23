/*
 * Dagger factory for PassThruRequester: get() pulls a context, a configuration and a secrets
 * provider from their providers on every call and builds a new requester, while newInstance builds
 * one from values the caller already holds.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;

public final class PassThruRequester_Factory implements dagger.internal.Factory {
    private final Provider configurationProvider;
    private final Provider contextProvider;
    private final Provider secretsProvider;

    /**
     * Parameters arrive as context, configuration, secrets, matching newInstance; the fields are
     * declared in a different order, so wiring must follow this constructor's order.
     */
    public PassThruRequester_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.contextProvider = provider;
        this.configurationProvider = provider2;
        this.secretsProvider = provider3;
    }

    public static PassThruRequester_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new PassThruRequester_Factory(provider, provider2, provider3);
    }

    public static PassThruRequester newInstance(Context context, Configuration configuration, SecretsProvider secretsProvider) {
        return new PassThruRequester(context, configuration, secretsProvider);
    }

    @Override
    public PassThruRequester get() {
        return newInstance((Context) this.contextProvider.get(), (Configuration) this.configurationProvider.get(), (SecretsProvider) this.secretsProvider.get());
    }
}
