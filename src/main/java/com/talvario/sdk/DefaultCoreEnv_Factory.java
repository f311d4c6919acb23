/*
 * Dagger factory: each get() pulls a Context from the provider and builds a new DefaultCoreEnv, so
 * instances are not shared between calls.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import android.content.Context;

public final class DefaultCoreEnv_Factory implements dagger.internal.Factory {
    private final Provider contextProvider;

    @Override
    public DefaultCoreEnv get() {
        return newInstance((Context) this.contextProvider.get());
    }

    public DefaultCoreEnv_Factory(Provider provider) {
        this.contextProvider = provider;
    }

    public static DefaultCoreEnv_Factory create(Provider provider) {
        return new DefaultCoreEnv_Factory(provider);
    }

    public static DefaultCoreEnv newInstance(Context context) {
        return new DefaultCoreEnv(context);
    }
}
