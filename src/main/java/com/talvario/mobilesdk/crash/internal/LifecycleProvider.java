/*
 * Stateless Dagger factory for an androidx Lifecycle. getInstance, getLifecycle and get all end in
 * provideLifecycle, which asks CrashModule.INSTANCE for the lifecycle and rejects a null result
 * through Preconditions.checkNotNull.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class LifecycleProvider implements Factory {

    /**
     * Holder idiom: INSTANCE is built when this nested class is first used, and JVM class
     * initialization makes that creation happen once even under concurrent first calls.
     */
    public static final class InstanceHolder {
        private static final LifecycleProvider INSTANCE = new LifecycleProvider();

        private InstanceHolder() {
        }

        public static LifecycleProvider get() {
            return INSTANCE;
        }
    }

    public static LifecycleProvider getInstance() {
        return InstanceHolder.get();
    }

    public static androidx.lifecycle.Lifecycle provideLifecycle() {
        // A lifecycle is fetched from CrashModule on every call, and none is cached.
        androidx.lifecycle.Lifecycle lifecycle = CrashModule.INSTANCE.provideLifecycle();
        Preconditions.checkNotNull(lifecycle);
        return lifecycle;
    }

    public final androidx.lifecycle.Lifecycle getLifecycle() {
        return provideLifecycle();
    }

    @Override
    public Object get() {
        return provideLifecycle();
    }
}
