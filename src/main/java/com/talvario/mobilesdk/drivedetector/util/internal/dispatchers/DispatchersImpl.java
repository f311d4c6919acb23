package com.talvario.mobilesdk.drivedetector.util.internal.dispatchers;

import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers;

import kotlinx.coroutines.L_2;
import kotlinx.coroutines.internal.q_2;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each dispatcher is read once per instance into a final field, so every getter call returns that
 * same object.
 */
public final class DispatchersImpl implements Dispatchers {
    private final CoroutineDispatcher defaultDispatcher = L_2.a;
    private final CoroutineDispatcher main = q_2.a;
    private final CoroutineDispatcher io = L_2.b;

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
