package com.talvario.sdk.internal.phoneonly;

import F4.c_2;

import T4.a_2;

import android.content.Context;

public final class PhoneOnlyVehicleWiFiDbImpl_Factory implements c_2 {
    private final a_2 contextProvider;

    public PhoneOnlyVehicleWiFiDbImpl_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PhoneOnlyVehicleWiFiDbImpl_Factory create(a_2 contextProvider) {
        return new PhoneOnlyVehicleWiFiDbImpl_Factory(contextProvider);
    }

    public static PhoneOnlyVehicleWiFiDbImpl newInstance(Context context) {
        return new PhoneOnlyVehicleWiFiDbImpl(context);
    }

    @Override
    public PhoneOnlyVehicleWiFiDbImpl get() {
        // Nothing is cached, so every call builds a separate database object over the context that
        // contextProvider returns at that moment.
        return newInstance((Context) this.contextProvider.get());
    }
}
