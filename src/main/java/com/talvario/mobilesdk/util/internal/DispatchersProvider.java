package com.talvario.mobilesdk.util.internal;

/**
 * The provider is a singleton, but get() and dispatchers() each return a new DispatchersImpl
 * built from the same static dispatcher fields.
 */
public final class DispatchersProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final DispatchersProvider INSTANCE = new DispatchersProvider();

        private InstanceHolder() {
        }

        public static DispatchersProvider getINSTANCE() {
            return INSTANCE;
        }
    }

    public static DispatchersProvider create() {
        return InstanceHolder.getINSTANCE();
    }

    public static Dispatchers newDispatchers() {
        return new DispatchersImpl();
    }

    /**
     * The same new instance, under the name the core component calls it by.
     */
    public static Dispatchers provideDispatcher() {
        return newDispatchers();
    }

    @Override
    public final Object get() {
        return newDispatchers();
    }

    public final Dispatchers dispatchers() {
        return newDispatchers();
    }
}
