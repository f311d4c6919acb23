/*
 * Supplies the CrashManager that CmtCrash.getCrashManager returns, reaching it through
 * CrashModule's Companion, and turns a null result into a NullPointerException instead of
 * injecting null. The factory holds no state, so one instance from InstanceHolder is reused for
 * every create().
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;

import dagger.internal.Preconditions;

public final class CrashModule_Companion_ProvideCrashManagerFactory implements Factory<CrashManager> {
    public static CrashModule_Companion_ProvideCrashManagerFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CrashManager provideCrashManager() {
        CrashManager provideCrashManager = CrashModule.companion.provideCrashManager();
        Preconditions.checkNotNullFromProvides(provideCrashManager);
        return provideCrashManager;
    }

    @Override // javax.inject.Provider
    public CrashManager get() {
        // Each call asks CmtCrash again, so whether the same manager comes back depends on that
        // getter, not on this class.
        return provideCrashManager();
    }

    public static abstract class InstanceHolder {
        private static final CrashModule_Companion_ProvideCrashManagerFactory INSTANCE = new CrashModule_Companion_ProvideCrashManagerFactory();

        public static CrashModule_Companion_ProvideCrashManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
