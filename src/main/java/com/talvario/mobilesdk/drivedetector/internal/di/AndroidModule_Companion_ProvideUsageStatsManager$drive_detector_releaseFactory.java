/*
 * Makes a UsageStatsManager injectable by getting it from AndroidModule.Companion for a given
 * Context.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Keeps no UsageStatsManager. Every get() re-reads the Context from contextProvider and asks
 * AndroidModule.Companion again, then passes the result through Preconditions.checkNotNullFromProvides.
 */
public final class AndroidModule_Companion_ProvideUsageStatsManager$drive_detector_releaseFactory implements Factory<UsageStatsManager> {
    /**
     * Set at construction and the factory's only state, so it decides where every later get takes
     * its Context from.
     */
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideUsageStatsManager$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideUsageStatsManager$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        // Returns a new factory on each call, unlike DebugInfoSinkImpl_Factory.create, which
        // shares one.
        return new AndroidModule_Companion_ProvideUsageStatsManager$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static path for callers that already hold a Context. If the module returns null,
     * checkNotNullFromProvides throws NullPointerException, so the returned value is never null.
     */
    public static UsageStatsManager provideUsageStatsManager$drive_detector_release(Context context) {
        UsageStatsManager manager = AndroidModule.Companion.provideUsageStatsManager$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public UsageStatsManager get() {
        return provideUsageStatsManager$drive_detector_release(contextProvider.get());
    }
}
