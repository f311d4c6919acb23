/*
 * Gives Dagger a WorkManager on each get. It fetches a Context from the provider and passes it to
 * CrashModule.provideWorkManager.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import androidx.work.WorkManager;

public final class WorkManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;

    public WorkManagerFactory(javax.inject.Provider provider) {
        this.contextProvider = provider;
    }

    public static WorkManagerFactory create(javax.inject.Provider provider) {
        return new WorkManagerFactory(provider);
    }

    public static WorkManager provideWorkManager(Context context) {
        WorkManager provideWorkManager = CrashModule.INSTANCE.provideWorkManager(context);
        // Throws rather than hand a null WorkManager to the graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideWorkManager);
        return provideWorkManager;
    }

    @Override
    public WorkManager get() {
        // The provider must yield a Context, or the cast fails here.
        return provideWorkManager((Context) this.contextProvider.get());
    }
}
