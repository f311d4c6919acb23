/*
 * Dagger factory that creates a DiscountServiceHandler without dependencies. The factory itself is
 * one shared object held in a nested holder class, while every get call builds a new handler.
 */
package com.talvario.drivewell.features.discount.data.service;

import dagger.internal.Factory;

public final class DiscountServiceHandler_Factory implements Factory {

    /**
     * The JVM initialises this holder only on first use, so INSTANCE is created lazily and exactly
     * once without locking.
     */
    public static final class InstanceHolder {
        private static final DiscountServiceHandler_Factory INSTANCE = new DiscountServiceHandler_Factory();

        private InstanceHolder() {
        }

        public static DiscountServiceHandler_Factory instance() {
            return INSTANCE;
        }
    }

    public static DiscountServiceHandler_Factory create() {
        return InstanceHolder.instance();
    }

    public static DiscountServiceHandler newInstance() {
        return new DiscountServiceHandler();
    }

    @Override
    public DiscountServiceHandler get() {
        // Nothing is cached here, so reuse depends on any scoping applied around this factory.
        return newInstance();
    }
}
