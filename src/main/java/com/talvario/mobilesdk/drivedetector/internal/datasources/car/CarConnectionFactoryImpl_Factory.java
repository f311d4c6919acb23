/*
 * Dagger factory that builds a CarConnectionFactoryImpl from a Context provider and a Dispatchers
 * provider. create only stores the two providers. Every get call reads both providers again and
 * passes the values to newInstance, which runs the constructor, so each call yields a fresh
 * CarConnectionFactoryImpl.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers;

public final class CarConnectionFactoryImpl_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider dispatchersProvider;

    public CarConnectionFactoryImpl_Factory(Provider contextProvider, Provider dispatchersProvider) {
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public CarConnectionFactoryImpl get() {
        return newInstance((Context) this.contextProvider.get(), (Dispatchers) this.dispatchersProvider.get());
    }

    public static CarConnectionFactoryImpl_Factory create(Provider contextProvider, Provider dispatchersProvider) {
        return new CarConnectionFactoryImpl_Factory(contextProvider, dispatchersProvider);
    }

    /**
     * Usable directly when a Context and Dispatchers are already at hand.
     */
    public static CarConnectionFactoryImpl newInstance(Context context, Dispatchers dispatchers) {
        return new CarConnectionFactoryImpl(context, dispatchers);
    }
}
