/*
 * Supplies the CrashTriageManager that CmtCrash.getCrashTriageManager returns, via CrashModule's
 * Companion. A null result throws NullPointerException instead of being injected. With no fields
 * to hold, the factory exists once, inside InstanceHolder.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;

import dagger.internal.Preconditions;

public final class CrashModule_Companion_ProvideCrashTriageManagerFactory implements Factory<CrashTriageManager> {
    public static CrashModule_Companion_ProvideCrashTriageManagerFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CrashTriageManager provideCrashTriageManager() {
        CrashTriageManager provideCrashTriageManager = CrashModule.companion.provideCrashTriageManager();
        Preconditions.checkNotNullFromProvides(provideCrashTriageManager);
        return provideCrashTriageManager;
    }

    @Override // javax.inject.Provider
    public CrashTriageManager get() {
        // No result is stored, so each get() goes back to CmtCrash for the manager.
        return provideCrashTriageManager();
    }

    public static abstract class InstanceHolder {
        private static final CrashModule_Companion_ProvideCrashTriageManagerFactory INSTANCE = new CrashModule_Companion_ProvideCrashTriageManagerFactory();

        public static CrashModule_Companion_ProvideCrashTriageManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
