package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RuntimeMarker;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.Z_2;

public final class DispatcherModule {
    public static final DispatcherModule instance = new DispatcherModule();

    private DispatcherModule() {
    }

    @RuntimeMarker
    public final B_2 provideDispatcher() {
        // Hands out the static Z_2.a field rather than creating a dispatcher.
        return Z_2.a;
    }
}
