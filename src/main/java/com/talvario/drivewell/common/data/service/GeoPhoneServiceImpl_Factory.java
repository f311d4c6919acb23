/*
 * Factory that builds a GeoPhoneServiceImpl from a Context taken from its provider; get makes a
 * new instance on every call.
 */
package com.talvario.drivewell.common.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class GeoPhoneServiceImpl_Factory implements Factory {
    private final Provider contextProvider;

    @Override
    public GeoPhoneServiceImpl get() {
        // Casts the untyped provider's value; any other type throws ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }

    public GeoPhoneServiceImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GeoPhoneServiceImpl_Factory create(Provider contextProvider) {
        return new GeoPhoneServiceImpl_Factory(contextProvider);
    }

    public static GeoPhoneServiceImpl newInstance(Context context) {
        return new GeoPhoneServiceImpl(context);
    }
}
