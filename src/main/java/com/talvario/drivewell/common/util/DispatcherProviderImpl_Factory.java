/*
 * Dagger factory for DispatcherProviderImpl: create hands out one shared factory, while get and
 * newInstance build a new provider on every call.
 */
package com.talvario.drivewell.common.util;

import dagger.internal.Factory;

public final class DispatcherProviderImpl_Factory implements Factory {

    public static final class InstanceHolder {
        /**
         * The holder class delays creating the shared factory until create is first called.
         */
        private static final DispatcherProviderImpl_Factory INSTANCE = new DispatcherProviderImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static DispatcherProviderImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DispatcherProviderImpl newInstance() {
        return new DispatcherProviderImpl();
    }

    @Override
    public DispatcherProviderImpl get() {
        return newInstance();
    }
}
