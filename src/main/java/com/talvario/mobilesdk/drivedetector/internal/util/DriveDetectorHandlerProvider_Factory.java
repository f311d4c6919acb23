/*
 * Dagger factory for DriveDetectorHandlerProvider that needs no inputs. create() always returns
 * the same factory object, while get() and newInstance() build a new provider on every call.
 */
package com.talvario.mobilesdk.drivedetector.internal.util;

import dagger.internal.Factory;

public final class DriveDetectorHandlerProvider_Factory implements Factory {

    public static final class InstanceHolder {
        private static final DriveDetectorHandlerProvider_Factory INSTANCE = new DriveDetectorHandlerProvider_Factory();

        private InstanceHolder() {}
    }

    public static DriveDetectorHandlerProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DriveDetectorHandlerProvider newInstance() {
        return new DriveDetectorHandlerProvider();
    }

    @Override
    public DriveDetectorHandlerProvider get() {
        return newInstance();
    }
}
