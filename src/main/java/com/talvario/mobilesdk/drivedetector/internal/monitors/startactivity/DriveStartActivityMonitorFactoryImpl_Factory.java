/*
 * Dagger provider for the stateless DriveStartActivityMonitorFactoryImpl; having no dependencies,
 * it is shared as one provider instance, while each get still builds a new factory.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity;

import dagger.internal.Factory;

public final class DriveStartActivityMonitorFactoryImpl_Factory implements Factory {

    /**
     * Lazy holder: INSTANCE is made when create() first touches this class, and class
     * initialization runs once, so every caller shares it.
     */
    public static final class InstanceHolder {
        private static final DriveStartActivityMonitorFactoryImpl_Factory INSTANCE = new DriveStartActivityMonitorFactoryImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static DriveStartActivityMonitorFactoryImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DriveStartActivityMonitorFactoryImpl newInstance() {
        return new DriveStartActivityMonitorFactoryImpl();
    }

    @Override // javax.inject.Provider
    public DriveStartActivityMonitorFactoryImpl get() {
        return newInstance();
    }
}
