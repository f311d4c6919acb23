/*
 * Dagger factory that builds a DeviceContactsRetrieverImpl from the Context its provider supplies.
 */
package com.talvario.drivewell.common.devicecontacts.data.servcie;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class DeviceContactsRetrieverImpl_Factory implements Factory {
    private final Provider contextProvider;

    public DeviceContactsRetrieverImpl_Factory(Provider provider) {
        this.contextProvider = provider;
    }

    public static DeviceContactsRetrieverImpl_Factory create(Provider provider) {
        return new DeviceContactsRetrieverImpl_Factory(provider);
    }

    /**
     * Lets a caller that already holds a Context build the implementation directly, without going
     * through a provider.
     */
    public static DeviceContactsRetrieverImpl newInstance(Context context) {
        return new DeviceContactsRetrieverImpl(context);
    }

    @Override
    public DeviceContactsRetrieverImpl get() {
        // Resolves the Context and builds a new instance on every call, since this factory caches
        // nothing. A provider that yields something other than a Context fails here with
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }
}
