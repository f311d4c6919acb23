/*
 * Exposes the coroutine scope from DdUtilModule's companion as a dependency-free factory. One
 * shared factory object serves every request, while each get() asks the module again for the
 * scope.
 */
package com.talvario.mobilesdk.drivedetector.internal.util;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class DdUtilModule_Companion_ProvideGlobalScopeFactory implements Factory {

    /**
     * The holder keeps the single factory instance, which the JVM creates lazily and thread-safely
     * the first time create() reads it.
     */
    public static final class InstanceHolder {
        private static final DdUtilModule_Companion_ProvideGlobalScopeFactory INSTANCE = new DdUtilModule_Companion_ProvideGlobalScopeFactory();

        private InstanceHolder() {}
    }

    public static DdUtilModule_Companion_ProvideGlobalScopeFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineScope provideGlobalScope() {
        CoroutineScope provideGlobalScope = DdUtilModule.Companion.provideGlobalScope();
        // The module's scope is passed through Preconditions.checkNotNullFromProvides before it is returned; get() and the static
        // method share this path.
        Preconditions.checkNotNullFromProvides(provideGlobalScope);
        return provideGlobalScope;
    }

    @Override
    public CoroutineScope get() {
        return provideGlobalScope();
    }
}
