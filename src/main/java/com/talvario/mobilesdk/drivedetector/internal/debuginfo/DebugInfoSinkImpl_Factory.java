/*
 * Supplies DebugInfoSinkImpl objects. The factory has no state, so create always returns the one
 * instance held in InstanceHolder.
 */
package com.talvario.mobilesdk.drivedetector.internal.debuginfo;

import dagger.internal.Factory;

public final class DebugInfoSinkImpl_Factory implements Factory<DebugInfoSinkImpl> {
    @Override
    public DebugInfoSinkImpl get() {
        // A new sink is built on every call; nothing here caches it.
        return newInstance();
    }

    public static DebugInfoSinkImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DebugInfoSinkImpl newInstance() {
        return new DebugInfoSinkImpl();
    }

    public static final class InstanceHolder {
        private static final DebugInfoSinkImpl_Factory INSTANCE = new DebugInfoSinkImpl_Factory();

        private InstanceHolder() {}
    }
}
