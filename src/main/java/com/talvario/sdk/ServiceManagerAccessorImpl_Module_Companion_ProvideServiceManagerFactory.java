/*
 * Supplies a ForegroundServiceBlocker from a Context by handing the context to the module
 * companion's provideServiceManager. get reads the context provider on each call and goes through
 * the static provideServiceManager, which callers holding a Context can also call directly.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Provides the ForegroundServiceBlocker of the application context through the module's
 * companion.
 */
public final class ServiceManagerAccessorImpl_Module_Companion_ProvideServiceManagerFactory implements dagger.internal.Factory {
    private final Provider contextProvider;

    public ServiceManagerAccessorImpl_Module_Companion_ProvideServiceManagerFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ServiceManagerAccessorImpl_Module_Companion_ProvideServiceManagerFactory create(Provider contextProvider) {
        return new ServiceManagerAccessorImpl_Module_Companion_ProvideServiceManagerFactory(contextProvider);
    }

    @Override
    public ForegroundServiceBlocker get() {
        // The raw provider returns Object, so the value is cast to Context; nothing is cached
        // between calls.
        return provideServiceManager((Context) this.contextProvider.get());
    }

    public static ForegroundServiceBlocker provideServiceManager(Context context) {
        ForegroundServiceBlocker blocker = ServiceManagerAccessorImpl.Module.Companion.provideServiceManager(context);
        // Dagger's checkNotNull throws NullPointerException when the companion returns null, so a
        // null blocker is never handed to the graph.
        Preconditions.checkNotNull(blocker);
        return blocker;
    }
}
