package com.talvario.sdk;

import T4.a_2;

import android.content.Context;

public final class OkHttpClientCacheClearerImpl_Factory implements F4.c_2 {
    private final a_2 contextProvider;

    public OkHttpClientCacheClearerImpl_Factory(a_2 provider) {
        this.contextProvider = provider;
    }

    public static OkHttpClientCacheClearerImpl_Factory create(a_2 provider) {
        return new OkHttpClientCacheClearerImpl_Factory(provider);
    }

    public static OkHttpClientCacheClearerImpl newInstance(Context context) {
        return new OkHttpClientCacheClearerImpl(context);
    }

    @Override
    public OkHttpClientCacheClearerImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
