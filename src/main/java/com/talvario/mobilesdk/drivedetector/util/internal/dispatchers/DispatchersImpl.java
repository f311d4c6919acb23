/*
 * Hands out the kotlinx coroutine dispatchers for background computation, the main thread and
 * blocking I/O behind an interface, so callers can be given other dispatchers through that
 * interface.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.dispatchers;

import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersImpl implements Dispatchers {
    /**
     * All three are looked up once, when the instance is built, and the getters return these same
     * references on every call.
     */
    private final CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
    private final CoroutineDispatcher main = kotlinx.coroutines.Dispatchers.getMain();
    private final CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();

    @Override
    public final CoroutineDispatcher getDefault() {
        return defaultDispatcher;
    }
    @Override
    public final CoroutineDispatcher getMain() {
        return main;
    }
    @Override
    public final CoroutineDispatcher getIo() {
        return io;
    }
}
