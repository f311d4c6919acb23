/*
 * Supplies the crash API's CrashSettingsManager from CmtCrash through CrashModule's Companion,
 * checked for null before it is returned. This is not the internal type of the same simple name
 * that CrashModule binds to CrashSettingsManagerImpl. The stateless factory is shared via
 * InstanceHolder.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;

import dagger.internal.Preconditions;

public final class CrashModule_Companion_ProvideCrashSettingsManagerFactory implements Factory<CrashSettingsManager> {
    public static CrashModule_Companion_ProvideCrashSettingsManagerFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CrashSettingsManager provideCrashSettingsManager() {
        CrashSettingsManager provideCrashSettingsManager = CrashModule.companion.provideCrashSettingsManager();
        Preconditions.checkNotNullFromProvides(provideCrashSettingsManager);
        return provideCrashSettingsManager;
    }

    @Override // javax.inject.Provider
    public CrashSettingsManager get() {
        return provideCrashSettingsManager();
    }

    public static abstract class InstanceHolder {
        /**
         * Created once, when the JVM first initializes this holder, and returned by every
         * create().
         */
        private static final CrashModule_Companion_ProvideCrashSettingsManagerFactory INSTANCE = new CrashModule_Companion_ProvideCrashSettingsManagerFactory();

        public static CrashModule_Companion_ProvideCrashSettingsManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
