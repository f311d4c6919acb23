/*
 * Dagger factory for CrashSettingsTriggersImpl, which takes no dependencies. create() hands back
 * one shared factory from InstanceHolder; get() and newInstance build a fresh triggers object per
 * call.
 */
package com.talvario.sdk.internal.crash.settings;

import dagger.internal.Factory;

public final class CrashSettingsTriggersImpl_Factory implements Factory<CrashSettingsTriggersImpl> {
    @Override
    public CrashSettingsTriggersImpl get() {
        return newInstance();
    }

    public static CrashSettingsTriggersImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static CrashSettingsTriggersImpl newInstance() {
        return new CrashSettingsTriggersImpl();
    }

    public abstract static class InstanceHolder {
        /**
         * Created when the holder class is initialized, so the single factory is built lazily and
         * only once.
         */
        private static final CrashSettingsTriggersImpl_Factory INSTANCE = new CrashSettingsTriggersImpl_Factory();

        public static CrashSettingsTriggersImpl_Factory getInstance() {
            return INSTANCE;
        }
    }
}
