/*
 * Dagger provider for the stateless UiModeMonitorFactoryImpl, built like the start-activity one:
 * one lazily made provider instance, with a new factory on every get.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.uimode;

import dagger.internal.Factory;

public final class UiModeMonitorFactoryImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final UiModeMonitorFactoryImpl_Factory INSTANCE = new UiModeMonitorFactoryImpl_Factory();

        private InstanceHolder() {
        }
    }

    /**
     * Returns the holder's instance, so repeated calls give the same provider.
     */
    public static UiModeMonitorFactoryImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UiModeMonitorFactoryImpl newInstance() {
        return new UiModeMonitorFactoryImpl();
    }

    @Override // javax.inject.Provider
    public UiModeMonitorFactoryImpl get() {
        return newInstance();
    }
}
