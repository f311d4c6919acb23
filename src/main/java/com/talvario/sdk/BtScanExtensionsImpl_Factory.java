/*
 * Supplies BtScanExtensionsImpl to Dagger: get reads the context Provider on each call and builds
 * a new instance, so nothing is cached here; create and newInstance let callers build the factory
 * or the object directly.
 */
package com.talvario.sdk;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory building BtScanExtensionsImpl from the application context.
 */
public final class BtScanExtensionsImpl_Factory implements Factory<BtScanExtensionsImpl> {
    private final Provider<Context> context;

    public BtScanExtensionsImpl_Factory(Provider<Context> context) {
        this.context = context;
    }

    public static BtScanExtensionsImpl_Factory create(Provider<Context> context) {
        return new BtScanExtensionsImpl_Factory(context);
    }

    public static BtScanExtensionsImpl newInstance(Context context) {
        return new BtScanExtensionsImpl(context);
    }

    @Override
    public BtScanExtensionsImpl get() {
        return newInstance(context.get());
    }
}
