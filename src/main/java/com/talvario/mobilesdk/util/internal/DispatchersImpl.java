/*
 * Holds three coroutine dispatchers that the constructor fetches once from
 * kotlinx.coroutines.Dispatchers. main(), unconfined() and io() return the stored fields
 * unchanged, so every call on one instance yields the same dispatcher objects.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements the package's own Dispatchers interface. The imported kotlinx Dispatchers name refers
 * to the library object, which is why the interface is named in full.
 */
public final class DispatchersImpl implements com.talvario.mobilesdk.util.internal.Dispatchers {
    private final CoroutineDispatcher io;
    private final CoroutineDispatcher main;
    private final CoroutineDispatcher unconfined;

    public DispatchersImpl() {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        CoroutineDispatcher unconfinedDispatcher = Dispatchers.getMain();
        CoroutineDispatcher mainDispatcher = Dispatchers.getIO();
        this.main = mainDispatcher;
        this.unconfined = unconfinedDispatcher;
        this.io = ioDispatcher;
    }

    @Override // com.talvario.mobilesdk.util.internal.Dispatchers
    public final CoroutineDispatcher main() {
        return this.main;
    }

    @Override // com.talvario.mobilesdk.util.internal.Dispatchers
    public final CoroutineDispatcher unconfined() {
        return this.unconfined;
    }

    @Override // com.talvario.mobilesdk.util.internal.Dispatchers
    public final CoroutineDispatcher io() {
        return this.io;
    }
}
