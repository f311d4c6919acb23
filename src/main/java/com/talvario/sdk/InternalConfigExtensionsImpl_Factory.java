package com.talvario.sdk;

import F4.c_2;
import T4.a_2;

import android.content.Context;

/**
 * Builds a new InternalConfigExtensionsImpl on each get, separate from the instance cached by
 * InternalConfigExtensions.get.
 */
public final class InternalConfigExtensionsImpl_Factory implements c_2 {
    private final a_2 contextProvider;

    @Override
    public InternalConfigExtensionsImpl get() {
        // contextProvider must yield a Context, or the cast throws ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }

    public InternalConfigExtensionsImpl_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static InternalConfigExtensionsImpl_Factory create(a_2 contextProvider) {
        return new InternalConfigExtensionsImpl_Factory(contextProvider);
    }

    public static InternalConfigExtensionsImpl newInstance(Context context) {
        return new InternalConfigExtensionsImpl(context);
    }
}
