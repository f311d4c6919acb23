/*
 * Supplies an OkHttpClient for injection by reading one from the wrapped provider and passing that
 * same object through checkClient unchanged.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ClientValidatorProvider implements Factory {
    private final Provider clientProvider;

    @Override
    public final OkHttpClient get() {
        return checkClient((OkHttpClient) this.clientProvider.get());
    }

    public ClientValidatorProvider(Provider provider) {
        this.clientProvider = provider;
    }

    public static ClientValidatorProvider create(Provider clientProvider) {
        return new ClientValidatorProvider(clientProvider);
    }

    public static OkHttpClient checkClient(OkHttpClient client) {
        // Referencing HttpClientModule.Companion makes that class load and fails fast if the
        // companion is null, and the call result is discarded.
        HttpClientModule.Companion.getClass();
        // A null client fails here with a message naming "client", and a non-null one is returned
        // as is.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "client");
        return client;
    }
}
