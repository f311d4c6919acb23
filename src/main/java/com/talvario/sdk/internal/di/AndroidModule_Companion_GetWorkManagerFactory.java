/*
 * Supplies a WorkManager to the dependency graph by passing a Context to
 * AndroidModule.companion.getWorkManager and refusing a null result. Callers that already hold a
 * Context use the static method directly. get() first resolves the Context from its provider. This
 * class caches nothing, so each get() calls the module again.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_GetWorkManagerFactory implements Factory<WorkManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_GetWorkManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AndroidModule_Companion_GetWorkManagerFactory create(Provider<Context> provider) {
        return new AndroidModule_Companion_GetWorkManagerFactory(provider);
    }

    public static WorkManager getWorkManager(Context context) {
        WorkManager workManager = AndroidModule.companion.getWorkManager(context);
        // Dagger's check throws NullPointerException when the module method returns null, so
        // injection sites never receive a null WorkManager.
        Preconditions.checkNotNullFromProvides(workManager);
        return workManager;
    }

    @Override // javax.inject.Provider
    public WorkManager get() {
        return getWorkManager(this.contextProvider.get());
    }
}
