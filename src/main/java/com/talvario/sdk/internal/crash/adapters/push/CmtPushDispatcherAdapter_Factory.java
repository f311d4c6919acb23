/*
 * Dagger factory for CmtPushDispatcherAdapter, which needs no dependencies. create() returns one
 * shared factory held in the nested InstanceHolder. get() and newInstance build a new adapter each
 * time.
 */
package com.talvario.sdk.internal.crash.adapters.push;

import dagger.internal.Factory;

public final class CmtPushDispatcherAdapter_Factory implements Factory<CmtPushDispatcherAdapter> {
    @Override
    public CmtPushDispatcherAdapter get() {
        return newInstance();
    }

    public static CmtPushDispatcherAdapter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static CmtPushDispatcherAdapter newInstance() {
        return new CmtPushDispatcherAdapter();
    }

    public abstract static class InstanceHolder {
        /**
         * Created when the JVM first initializes InstanceHolder, so the shared factory needs no
         * explicit locking.
         */
        private static final CmtPushDispatcherAdapter_Factory INSTANCE = new CmtPushDispatcherAdapter_Factory();

        public static CmtPushDispatcherAdapter_Factory getInstance() {
            return INSTANCE;
        }
    }
}
