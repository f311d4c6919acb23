/*
 * Dagger factory that obtains the CrashTriageManager from CrashBindsModule's companion and passes
 * along the provider it was given.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * get() and provideManager() both go through createTriageManager, so each call asks
 * CrashBindsModule again with the same provider.
 */
public final class CrashTriageManagerProvider implements Factory<CrashTriageManager> {
    /**
     * This provider is held untyped, so its element type is not checked here; it goes unchanged to
     * CrashBindsModule.
     */
    private final Provider provider;

    public CrashTriageManagerProvider(Provider provider) {
        this.provider = provider;
    }

    public static CrashTriageManagerProvider create(Provider provider) {
        return new CrashTriageManagerProvider(provider);
    }

    public static CrashTriageManager createTriageManager(Provider provider) {
        CrashTriageManager crashTriageManager = CrashBindsModule.Companion.getCrashTriageManager(provider);
        // Dagger's check throws NullPointerException if the module returned null, so no caller
        // receives a null manager.
        dagger.internal.Preconditions.checkNotNullFromProvides(crashTriageManager);
        return crashTriageManager;
    }

    @Override
    public CrashTriageManager get() {
        return createTriageManager(this.provider);
    }

    public CrashTriageManager provideManager() {
        return createTriageManager(this.provider);
    }
}
