/*
 * Dagger factory that builds PhoneOnlyVehicleWiFiDbImpl from an Android Context. get() pulls the
 * context from the provider on each call and passes it to newInstance(), so each call yields a new
 * PhoneOnlyVehicleWiFiDbImpl.
 */
package com.talvario.sdk.internal.phoneonly;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class PhoneOnlyVehicleWiFiDbImpl_Factory implements Factory {
    private final Provider contextProvider;

    public PhoneOnlyVehicleWiFiDbImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PhoneOnlyVehicleWiFiDbImpl_Factory create(Provider contextProvider) {
        return new PhoneOnlyVehicleWiFiDbImpl_Factory(contextProvider);
    }

    public static PhoneOnlyVehicleWiFiDbImpl newInstance(Context context) {
        return new PhoneOnlyVehicleWiFiDbImpl(context);
    }

    @Override
    public PhoneOnlyVehicleWiFiDbImpl get() {
        // The cast throws ClassCastException if the provider yields something other than a
        // Context.
        return newInstance((Context) this.contextProvider.get());
    }
}
