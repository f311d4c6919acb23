/*
 * Dagger factory for OutOfOrderUatFilterImpl. The filter needs no dependencies, so one shared
 * factory instance serves every request.
 */
package com.talvario.mobilesdk.drivedetector.internal.event.filters;

import dagger.internal.Factory;

public final class OutOfOrderUatFilterImpl_Factory implements Factory<OutOfOrderUatFilterImpl> {

    /**
     * The nested holder defers creating the shared factory until create first touches it, relying
     * on JVM class initialisation for lazy, thread-safe setup.
     */
    public static final class InstanceHolder {
        private static final OutOfOrderUatFilterImpl_Factory INSTANCE = new OutOfOrderUatFilterImpl_Factory();

        private InstanceHolder() {
        }
    }

    /**
     * Returns a new filter on each call, even though the factory itself is shared.
     */
    @Override
    public OutOfOrderUatFilterImpl get() {
        return newInstance();
    }

    public static OutOfOrderUatFilterImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OutOfOrderUatFilterImpl newInstance() {
        return new OutOfOrderUatFilterImpl();
    }
}
