package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.Z_2;

/**
 * A stateless factory. create() always returns the single instance held by MainDispatcherHolder.
 */
public final class MainDispatcherProvider implements Factory<B_2> {

    public static final class MainDispatcherHolder {
        private static final MainDispatcherProvider INSTANCE = new MainDispatcherProvider();

        private MainDispatcherHolder() {
        }
    }

    public static MainDispatcherProvider create() {
        return MainDispatcherHolder.INSTANCE;
    }

    public static B_2 getMainDispatcher() {
        // The getClass() result is discarded; the call only dereferences
        // DispatcherModule.INSTANCE.
        DispatcherModule.INSTANCE.getClass();
        return Z_2.a;
    }

    public final B_2 mainDispatcher() {
        return getMainDispatcher();
    }

    public B_2 get() {
        return getMainDispatcher();
    }
}
