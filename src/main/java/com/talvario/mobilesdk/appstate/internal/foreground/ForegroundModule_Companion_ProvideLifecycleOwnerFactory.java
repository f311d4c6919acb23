/*
 * Dagger factory with no dependencies that exposes the Lifecycle from ForegroundModule's companion
 * provider. create returns one shared instance, held in a holder class that the JVM initialises on
 * first access. get delegates to the static provideLifecycleOwner, which rejects a null result.
 */
package com.talvario.mobilesdk.appstate.internal.foreground;

import dagger.internal.Factory;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Preconditions;

public final class ForegroundModule_Companion_ProvideLifecycleOwnerFactory implements Factory {
    @Override
    public Lifecycle get() {
        return ForegroundModule_Companion_ProvideLifecycleOwnerFactory.provideLifecycleOwner();
    }

    public static ForegroundModule_Companion_ProvideLifecycleOwnerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Lifecycle provideLifecycleOwner() {
        Lifecycle lifecycleOwner = ForegroundModule.Companion.provideLifecycleOwner();
        // Fails fast if the module method returns null.
        Preconditions.checkNotNullFromProvides(lifecycleOwner);
        return lifecycleOwner;
    }

    public static final class InstanceHolder {
        private static final ForegroundModule_Companion_ProvideLifecycleOwnerFactory INSTANCE = new ForegroundModule_Companion_ProvideLifecycleOwnerFactory();

        private InstanceHolder() {}
    }
}
