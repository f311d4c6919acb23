/*
 * Dagger factory that yields a FusedLocationClientProvider. get pulls a Context from
 * contextProvider and passes it to the static create(Context). Nothing is cached, so each get call
 * reads the context again and builds a new instance.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextLocationClientProvider implements Factory {
    private final Provider contextProvider;

    public ContextLocationClientProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextLocationClientProvider create(Provider contextProvider) {
        return new ContextLocationClientProvider(contextProvider);
    }

    public static FusedLocationClientProvider create(Context context) {
        return new FusedLocationClientProvider(context);
    }

    @Override
    public FusedLocationClientProvider get() {
        return create((Context) this.contextProvider.get());
    }
}
