package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.L_2;
import kotlinx.coroutines.x_2;

public final class DispatchersImpl2 implements Dispatchers2 {
    private final x_2 io;
    private final x_2 main;
    private final x_2 unconfined;

    /**
     * The dispatchers are captured once here, and later reads return these stored references, so
     * reassigning the source fields afterwards does not affect this instance.
     */
    public DispatchersImpl2() {
        x_2 ioDispatcher = L_2.a;
        x_2 unconfinedDispatcher = kotlinx.coroutines.internal.q_2.a;
        x_2 mainDispatcher = L_2.b;
        this.main = mainDispatcher;
        this.unconfined = unconfinedDispatcher;
        this.io = ioDispatcher;
    }

    @Override // com.talvario.mobilesdk.util.internal.Dispatchers2
    public final x_2 main() {
        return this.main;
    }

    @Override // com.talvario.mobilesdk.util.internal.Dispatchers2
    public final x_2 unconfined() {
        return this.unconfined;
    }

    @Override // com.talvario.mobilesdk.util.internal.Dispatchers2
    public final x_2 io() {
        return this.io;
    }
}
