/*
 * A shared Dagger factory for a CoroutineScope. create() always returns the single holder
 * instance, and get(), mainDispatcher() and getMainDispatcher() all return GlobalScope.INSTANCE,
 * so every injection point gets the same scope.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class MainDispatcherProvider implements Factory<CoroutineScope> {

    public static final class MainDispatcherHolder {
        /**
         * Initialized when the holder class is first loaded, which happens on the first create().
         */
        private static final MainDispatcherProvider INSTANCE = new MainDispatcherProvider();

        private MainDispatcherHolder() {
        }
    }

    public static MainDispatcherProvider create() {
        return MainDispatcherHolder.INSTANCE;
    }

    public static CoroutineScope getMainDispatcher() {
        // The getClass() result is discarded; the call only dereferences
        // DispatcherModule.instance.
        DispatcherModule.instance.getClass();
        return GlobalScope.INSTANCE;
    }

    public final CoroutineScope mainDispatcher() {
        return getMainDispatcher();
    }

    public CoroutineScope get() {
        return getMainDispatcher();
    }
}
