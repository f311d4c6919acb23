/*
 * Dagger factory for OnFootMonitorFactoryImpl. The product takes no dependencies, so create()
 * always returns one shared factory held in InstanceHolder.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot;

import dagger.internal.Factory;

public final class OnFootMonitorFactoryImpl_Factory implements Factory {
    @Override
    public OnFootMonitorFactoryImpl get() {
        // Only the factory is shared; each get() builds a fresh OnFootMonitorFactoryImpl.
        return newInstance();
    }

    public static OnFootMonitorFactoryImpl_Factory create() {
        return OnFootMonitorFactoryImpl_Factory.InstanceHolder.INSTANCE;
    }

    public static OnFootMonitorFactoryImpl newInstance() {
        return new OnFootMonitorFactoryImpl();
    }

    /**
     * INSTANCE is set by the static block the first time create() touches this class.
     */
    public static final class InstanceHolder {
        private static final OnFootMonitorFactoryImpl_Factory INSTANCE;

        private InstanceHolder() {
        }

        static {
            INSTANCE = new OnFootMonitorFactoryImpl_Factory();
        }
    }
}
