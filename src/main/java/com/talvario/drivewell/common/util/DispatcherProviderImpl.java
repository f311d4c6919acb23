/*
 * Backs DispatcherProvider with the standard kotlinx Dispatchers. Each dispatcher is read once
 * when an instance is created and then returned unchanged by its getter.
 */
package com.talvario.drivewell.common.util;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProviderImpl implements DispatcherProvider {
    public static final int $stable = 8;
    /**
     * Default suits CPU-bound work, IO suits blocking I/O, and Main runs on the UI thread; Main
     * needs a main-dispatcher implementation on the classpath before it can be used.
     */
    private final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    private final CoroutineDispatcher io = Dispatchers.getIO();
    private final CoroutineDispatcher main = Dispatchers.getMain();

    @Override // com.talvario.drivewell.common.util.DispatcherProvider
    public CoroutineDispatcher getDefault() {
        return this.defaultDispatcher;
    }

    @Override // com.talvario.drivewell.common.util.DispatcherProvider
    public CoroutineDispatcher getIo() {
        return this.io;
    }

    @Override // com.talvario.drivewell.common.util.DispatcherProvider
    public CoroutineDispatcher getMain() {
        return this.main;
    }
}
