/*
 * Singleton module whose provideDispatcher returns the process-wide GlobalScope. Coroutines
 * launched from that scope are tied to no component's lifecycle and are not cancelled with one.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RuntimeMarker;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class DispatcherModule {
    public static final DispatcherModule instance = new DispatcherModule();

    private DispatcherModule() {
    }

    @RuntimeMarker
    public final CoroutineScope provideDispatcher() {
        // Hands out GlobalScope.INSTANCE rather than creating a dispatcher.
        return GlobalScope.INSTANCE;
    }
}
