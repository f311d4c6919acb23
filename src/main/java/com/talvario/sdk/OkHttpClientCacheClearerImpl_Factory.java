/*
 * Dagger factory for OkHttpClientCacheClearerImpl: get() pulls a context from the provider and
 * builds a new clearer on every call, while newInstance lets a caller build one from a context it
 * already holds.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import android.content.Context;

public final class OkHttpClientCacheClearerImpl_Factory implements dagger.internal.Factory {
    private final Provider contextProvider;

    public OkHttpClientCacheClearerImpl_Factory(Provider provider) {
        this.contextProvider = provider;
    }

    public static OkHttpClientCacheClearerImpl_Factory create(Provider provider) {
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
