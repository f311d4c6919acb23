/*
 * Supplies an OkHttpClient for injection by taking one from the wrapped provider and returning
 * that same object after a null check. No new client is built and nothing is configured here.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.di.module.NetworkModule;

import okhttp3.OkHttpClient;

public final class BaseClientProvider implements Factory {
    private final Provider clientProvider;

    @Override
    public final OkHttpClient get() {
        return base((OkHttpClient) this.clientProvider.get());
    }

    public BaseClientProvider(Provider provider) {
        this.clientProvider = provider;
    }

    public static BaseClientProvider create(Provider clientProvider) {
        return new BaseClientProvider(clientProvider);
    }

    public static OkHttpClient base(OkHttpClient client) {
        // Touching NetworkModule.INSTANCE forces that module class to load and fails at once if
        // the instance is null, and the result is discarded.
        NetworkModule.INSTANCE.getClass();
        // When client is null, the failure message names the parameter "client".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "client");
        return client;
    }
}
