/*
 * Dagger factory for the application Lifecycle. It needs no inputs, so one stateless factory
 * instance is shared by all callers.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Preconditions;

public final class CommonModule_Companion_ProvideApplicationLifecycleFactory implements Factory {

    /**
     * The holder class keeps the shared factory lazy: INSTANCE is built when create first touches
     * this class, and the JVM runs that initialization only once.
     */
    public static final class InstanceHolder {
        private static final CommonModule_Companion_ProvideApplicationLifecycleFactory INSTANCE = new CommonModule_Companion_ProvideApplicationLifecycleFactory();

        private InstanceHolder() {
        }
    }

    public static CommonModule_Companion_ProvideApplicationLifecycleFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Lifecycle provideApplicationLifecycle() {
        Lifecycle lifecycle = CommonModule.Companion.provideApplicationLifecycle();
        Preconditions.checkNotNullFromProvides(lifecycle);
        return lifecycle;
    }

    @Override
    public Lifecycle get() {
        // Delegates to the companion on each call and checks the result for null.
        return provideApplicationLifecycle();
    }
}
