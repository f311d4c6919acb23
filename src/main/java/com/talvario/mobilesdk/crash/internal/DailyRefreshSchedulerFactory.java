/*
 * Dagger factory that builds a new DailyRefreshScheduler from an IdProvider, a WorkManager and a
 * SecureRandom. These come either from the stored providers on each get call or as direct
 * arguments to createInstance.
 */
package com.talvario.mobilesdk.crash.internal;

import java.security.SecureRandom;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;

public final class DailyRefreshSchedulerFactory implements Factory {
    private final Provider idProvider;
    private final Provider workManagerProvider;
    private final Provider randomProvider;

    public static DailyRefreshSchedulerFactory create(Provider idProvider, Provider workManagerProvider, Provider randomProvider) {
        return new DailyRefreshSchedulerFactory(idProvider, workManagerProvider, randomProvider);
    }

    @Override
    public final DailyRefreshScheduler get() {
        // The providers are untyped, so each value is cast, and a provider that yields another
        // type fails here with a ClassCastException. Each get call reads all three providers
        // again.
        IdProvider idValue = (IdProvider) idProvider.get();
        WorkManager wm = (WorkManager) workManagerProvider.get();
        SecureRandom rand = (SecureRandom) randomProvider.get();
        return new DailyRefreshScheduler(idValue, wm, rand);
    }

    public static DailyRefreshScheduler createInstance(IdProvider idProvider, WorkManager workManager, SecureRandom random) {
        return new DailyRefreshScheduler(idProvider, workManager, random);
    }

    /**
     * The argument order fixes which provider feeds which dependency, and no null check is made.
     */
    public DailyRefreshSchedulerFactory(Provider provider, Provider provider2, Provider provider3) {
        this.idProvider = provider;
        this.workManagerProvider = provider2;
        this.randomProvider = provider3;
    }
}
