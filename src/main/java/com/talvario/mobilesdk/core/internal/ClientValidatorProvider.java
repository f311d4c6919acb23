package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import okhttp3.I_2;

public final class ClientValidatorProvider implements c_2 {
    private final a_2 clientProvider;

    @Override
    public final I_2 get() {
        return checkClient((I_2) this.clientProvider.get());
    }

    public ClientValidatorProvider(a_2 provider) {
        this.clientProvider = provider;
    }

    public static ClientValidatorProvider create(a_2 clientProvider) {
        return new ClientValidatorProvider(clientProvider);
    }

    /**
     * Returns the same client object unchanged; only the checks run before it.
     */
    public static I_2 checkClient(I_2 client) {
        HttpClientModule.Companion.getClass();
        p4.c0_2.t(client, "client");
        return client;
    }
}
