package com.talvario.mobilesdk.core.internal.di.module;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The factory is a shared holder singleton; every get() returns the IO dispatcher, which the
 * device id is generated on.
 */
public final class CoroutineModule implements Factory {

    public static final class Holder {
        private static final CoroutineModule INSTANCE = new CoroutineModule();

        private Holder() {
        }

        public static CoroutineModule getInstance() {
            return INSTANCE;
        }
    }

    public static CoroutineModule create() {
        return Holder.getInstance();
    }

    public static CoroutineDispatcher provideDispatcher() {
        return Dispatchers.getIO();
    }

    @Override
    public final Object get() {
        return provideDispatcher();
    }
}
