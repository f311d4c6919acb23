/*
 * Supplies the RoadsideServiceManager obtained from CmtCrash.getRoadsideServiceManager through
 * CrashModule's Companion. The result must be non-null, or injection fails with
 * NullPointerException. The factory keeps no state, so create() always returns the single instance
 * held by InstanceHolder.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;

import dagger.internal.Preconditions;

public final class CrashModule_Companion_ProvideRoadsideServicesManagerFactory implements Factory<RoadsideServiceManager> {
    public static CrashModule_Companion_ProvideRoadsideServicesManagerFactory create() {
        return InstanceHolder.getInstance();
    }

    public static RoadsideServiceManager provideRoadsideServicesManager() {
        RoadsideServiceManager provideRoadsideServicesManager = CrashModule.companion.provideRoadsideServicesManager();
        Preconditions.checkNotNullFromProvides(provideRoadsideServicesManager);
        return provideRoadsideServicesManager;
    }

    @Override // javax.inject.Provider
    public RoadsideServiceManager get() {
        // Delegates to the static method on every call, so any reuse of the manager is decided by
        // CmtCrash, not here.
        return provideRoadsideServicesManager();
    }

    public static abstract class InstanceHolder {
        private static final CrashModule_Companion_ProvideRoadsideServicesManagerFactory INSTANCE = new CrashModule_Companion_ProvideRoadsideServicesManagerFactory();

        public static CrashModule_Companion_ProvideRoadsideServicesManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
