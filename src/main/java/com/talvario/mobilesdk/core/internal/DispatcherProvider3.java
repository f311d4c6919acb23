package com.talvario.mobilesdk.core.internal;

import binding.Factory;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.Z_2;

/**
 * Stateless. Returns the same scope instance as SdkInfo's coroutine scope, through one shared
 * factory in Holder.
 */
public final class DispatcherProvider3 implements Factory {

    public static final class Holder {
        private static final DispatcherProvider3 INSTANCE = new DispatcherProvider3();

        private Holder() {
        }

        public static DispatcherProvider3 getInstance() {
            return INSTANCE;
        }
    }

    public final B_2 getScopeValue() {
        return getScope();
    }

    @Override
    public B_2 get() {
        return getScope();
    }

    public static DispatcherProvider3 create() {
        return Holder.getInstance();
    }

    public static B_2 getScope() {
        return Z_2.a;
    }
}
