/*
 * Dagger factory for CrashFlowFragmentManagerImpl, which has no dependencies; create returns one
 * shared factory held in InstanceHolder, while each get still builds a new manager with its own
 * flow.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import dagger.internal.Factory;

public final class CrashFlowFragmentManagerImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final CrashFlowFragmentManagerImpl_Factory INSTANCE = new CrashFlowFragmentManagerImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static CrashFlowFragmentManagerImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CrashFlowFragmentManagerImpl newInstance() {
        return new CrashFlowFragmentManagerImpl();
    }

    @Override
    public CrashFlowFragmentManagerImpl get() {
        return newInstance();
    }
}
