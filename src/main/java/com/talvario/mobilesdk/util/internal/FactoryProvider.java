/*
 * Dagger factory kept as a single instance through InstanceHolder, and create() always returns
 * that instance. Still, get() and factory() each construct a new DefaultFactory, so callers never
 * share the returned object.
 */
package com.talvario.mobilesdk.util.internal;

public final class FactoryProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final FactoryProvider INSTANCE = new FactoryProvider();

        private InstanceHolder() {
        }

        public static FactoryProvider getINSTANCE() {
            return INSTANCE;
        }
    }

    public static FactoryProvider create() {
        return InstanceHolder.getINSTANCE();
    }

    public static Factory newFactory() {
        return new DefaultFactory();
    }

    @Override
    public final Object get() {
        return newFactory();
    }

    public final Factory factory() {
        return newFactory();
    }
}
