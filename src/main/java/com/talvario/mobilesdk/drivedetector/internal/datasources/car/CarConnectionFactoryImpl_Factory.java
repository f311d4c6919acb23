package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers;

/**
 * Each get() builds a new factory from the context and dispatchers the providers currently return.
 */
public final class CarConnectionFactoryImpl_Factory implements c_2 {
    private final a_2 contextProvider;
    private final a_2 dispatchersProvider;

    /**
     * Both providers share one type, so argument order is checked only by the casts in get().
     */
    public CarConnectionFactoryImpl_Factory(a_2 contextProvider, a_2 dispatchersProvider) {
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public CarConnectionFactoryImpl get() {
        return newInstance((Context) this.contextProvider.get(), (Dispatchers) this.dispatchersProvider.get());
    }

    public static CarConnectionFactoryImpl_Factory create(a_2 contextProvider, a_2 dispatchersProvider) {
        return new CarConnectionFactoryImpl_Factory(contextProvider, dispatchersProvider);
    }

    public static CarConnectionFactoryImpl newInstance(Context context, Dispatchers dispatchers) {
        return new CarConnectionFactoryImpl(context, dispatchers);
    }
}
