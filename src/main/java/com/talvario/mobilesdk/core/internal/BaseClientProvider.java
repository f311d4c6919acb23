package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import com.talvario.mobilesdk.core.internal.di.module.NetworkModule;

import okhttp3.I_2;

public final class BaseClientProvider implements c_2 {
    private final a_2 clientProvider;

    @Override
    public final I_2 get() {
        return base((I_2) this.clientProvider.get());
    }

    public BaseClientProvider(a_2 provider) {
        this.clientProvider = provider;
    }

    public static BaseClientProvider create(a_2 clientProvider) {
        return new BaseClientProvider(clientProvider);
    }

    /**
     * Returns the given client unchanged after first reading NetworkModule.INSTANCE.
     */
    public static I_2 base(I_2 client) {
        NetworkModule.INSTANCE.getClass();
        p4.c0_2.t(client, "client");
        return client;
    }
}
