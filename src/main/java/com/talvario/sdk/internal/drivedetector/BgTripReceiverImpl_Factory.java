/*
 * Dagger factory for BgTripReceiverImpl with no dependencies. create returns one shared factory
 * held in InstanceHolder, which is created when that holder class first loads, while get builds a
 * new receiver each time.
 */
package com.talvario.sdk.internal.drivedetector;

import dagger.internal.Factory;

public final class BgTripReceiverImpl_Factory implements Factory {
    public abstract static class InstanceHolder {
        private static final BgTripReceiverImpl_Factory INSTANCE = new BgTripReceiverImpl_Factory();

        public static BgTripReceiverImpl_Factory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public BgTripReceiverImpl get() {
        return newInstance();
    }

    public static BgTripReceiverImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static BgTripReceiverImpl newInstance() {
        return new BgTripReceiverImpl();
    }
}
