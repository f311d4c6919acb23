/*
 * Dagger factory for CarConnectionMonitorFactoryImpl. The product needs no dependencies, so the
 * factory itself is one shared object, created lazily inside InstanceHolder.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection;

import dagger.internal.Factory;

public final class CarConnectionMonitorFactoryImpl_Factory implements Factory {
    @Override
    public CarConnectionMonitorFactoryImpl get() {
        // Each get() builds a fresh CarConnectionMonitorFactoryImpl; only this factory object is
        // shared.
        return newInstance();
    }

    public static CarConnectionMonitorFactoryImpl_Factory create() {
        return CarConnectionMonitorFactoryImpl_Factory.InstanceHolder.INSTANCE;
    }

    public static CarConnectionMonitorFactoryImpl newInstance() {
        return new CarConnectionMonitorFactoryImpl();
    }

    /**
     * The JVM runs this holder's static block once, the first time create() reads INSTANCE.
     */
    public static final class InstanceHolder {
        private static final CarConnectionMonitorFactoryImpl_Factory INSTANCE;

        private InstanceHolder() {
        }

        static {
            INSTANCE = new CarConnectionMonitorFactoryImpl_Factory();
        }
    }
}
