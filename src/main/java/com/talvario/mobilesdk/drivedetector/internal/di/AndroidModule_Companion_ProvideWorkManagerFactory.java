/*
 * Supplies a WorkManager by passing the Context from its provider to AndroidModule.Companion. The
 * factory keeps only that provider, and each get call repeats the lookup.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideWorkManagerFactory implements Factory<WorkManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideWorkManagerFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideWorkManagerFactory(contextProvider);
    }

    /**
     * Static path for callers with a Context. If the module returns null, checkNotNullFromProvides
     * throws NullPointerException.
     */
    public static WorkManager provideWorkManager(Context context) {
        WorkManager workManager = AndroidModule.Companion.provideWorkManager(context);
        Preconditions.checkNotNullFromProvides(workManager);
        return workManager;
    }

    @Override
    public WorkManager get() {
        return provideWorkManager(contextProvider.get());
    }
}
