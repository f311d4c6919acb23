/*
 * Dagger factory that builds a new InternalConfigExtensionsImpl from the Context supplied by
 * contextProvider on each get call.
 */
package com.talvario.sdk;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class InternalConfigExtensionsImpl_Factory implements Factory {
    /**
     * A raw Provider: the value is cast to Context in get, and a value of another type throws
     * ClassCastException.
     */
    private final Provider contextProvider;

    @Override
    public InternalConfigExtensionsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }

    public InternalConfigExtensionsImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static InternalConfigExtensionsImpl_Factory create(Provider contextProvider) {
        return new InternalConfigExtensionsImpl_Factory(contextProvider);
    }

    /**
     * Builds the instance directly from a Context, without any provider.
     */
    public static InternalConfigExtensionsImpl newInstance(Context context) {
        return new InternalConfigExtensionsImpl(context);
    }
}
