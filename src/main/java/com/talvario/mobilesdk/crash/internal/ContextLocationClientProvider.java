package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import T4.a_2;
import F4.c_2;

/**
 * Every get() resolves the Context provider and wraps the result in a new
 * FusedLocationClientProvider.
 */
public final class ContextLocationClientProvider implements c_2 {
    private final a_2 contextProvider;

    public ContextLocationClientProvider(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextLocationClientProvider create(a_2 contextProvider) {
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
