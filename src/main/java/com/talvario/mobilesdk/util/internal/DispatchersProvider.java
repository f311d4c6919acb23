package com.talvario.mobilesdk.util.internal;

/**
 * The provider is a singleton, but get() and dispatchers() each return a new DispatchersImpl2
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

    public static Dispatchers2 newDispatchers() {
        return new DispatchersImpl2();
    }

    /**
     * The same new instance, under the name the core component calls it by.
     */
    public static Dispatchers2 provideDispatcher() {
        return newDispatchers();
    }

    @Override
    public final Object get() {
        return newDispatchers();
    }

    public final Dispatchers2 dispatchers() {
        return newDispatchers();
    }
}
