/*
 * Dagger factory for CrashModuleTriggersImpl, which needs no dependencies. create hands out the
 * single factory kept in InstanceHolder, built when that holder class first loads, and get returns
 * a new CrashModuleTriggersImpl on each call.
 */
package com.talvario.sdk.internal.impact;

import dagger.internal.Factory;

public final class CrashModuleTriggersImpl_Factory implements Factory {
    public abstract static class InstanceHolder {
        private static final CrashModuleTriggersImpl_Factory INSTANCE = new CrashModuleTriggersImpl_Factory();

        public static CrashModuleTriggersImpl_Factory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public CrashModuleTriggersImpl get() {
        return newInstance();
    }

    public static CrashModuleTriggersImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static CrashModuleTriggersImpl newInstance() {
        return new CrashModuleTriggersImpl();
    }
}
