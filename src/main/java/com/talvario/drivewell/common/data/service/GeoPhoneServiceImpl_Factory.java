package com.talvario.drivewell.common.data.service;

import F4.c_2;

import T4.a_2;

import android.content.Context;

/**
 * Each get() builds a new service from the provider's context.
 */
public final class GeoPhoneServiceImpl_Factory implements c_2 {
    private final a_2 contextProvider;

    @Override
    public GeoPhoneServiceImpl get() {
        // The cast fails at runtime if the provider yields something other than a Context.
        return newInstance((Context) this.contextProvider.get());
    }

    public GeoPhoneServiceImpl_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GeoPhoneServiceImpl_Factory create(a_2 contextProvider) {
        return new GeoPhoneServiceImpl_Factory(contextProvider);
    }

    public static GeoPhoneServiceImpl newInstance(Context context) {
        return new GeoPhoneServiceImpl(context);
    }
}
