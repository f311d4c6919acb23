package com.talvario.mobilesdk.drivedetector.util.internal.dispatchers;

import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers;

import kotlinx.coroutines.L_2;
import kotlinx.coroutines.internal.q_2;
import kotlinx.coroutines.x_2;

/**
 * Each dispatcher is read once per instance into a final field, so every getter call returns that
 * same object.
 */
public final class DispatchersImpl implements Dispatchers {
    private final x_2 defaultDispatcher = L_2.a;
    private final x_2 main = q_2.a;
    private final x_2 io = L_2.b;

    @Override
    public final x_2 getDefault() {
        return defaultDispatcher;
    }
    @Override
    public final x_2 getMain() {
        return main;
    }
    @Override
    public final x_2 getIo() {
        return io;
    }
}
