/*
 * Dagger factory for BadNewsDeliveryImpl, which needs no dependencies. create always returns one
 * shared factory, while get and newInstance construct a fresh BadNewsDeliveryImpl on every call.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews;

import dagger.internal.Factory;

public final class BadNewsDeliveryImpl_Factory implements Factory {
    @Override
    public BadNewsDeliveryImpl get() {
        return newInstance();
    }

    public static BadNewsDeliveryImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BadNewsDeliveryImpl newInstance() {
        return new BadNewsDeliveryImpl();
    }

    /**
     * The JVM initialises this holder only when INSTANCE is first read, so the shared factory is
     * created lazily and exactly once.
     */
    public static final class InstanceHolder {
        private static final BadNewsDeliveryImpl_Factory INSTANCE = new BadNewsDeliveryImpl_Factory();

        private InstanceHolder() {
        }
    }
}
