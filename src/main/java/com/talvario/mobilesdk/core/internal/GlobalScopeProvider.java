/*
 * Supplies kotlinx GlobalScope as a CoroutineScope binding. create() hands out the single Holder
 * instance, and get(), getScopeValue() and static getScope() all return GlobalScope.INSTANCE, so
 * nothing here creates or cancels a scope.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/**
 * Stateless. Returns the same scope instance as SdkInfo's coroutine scope, through one shared
 * factory in Holder.
 */
public final class GlobalScopeProvider implements Factory {

    /**
     * The JVM builds INSTANCE only when Holder is first initialized, and class initialization is
     * thread-safe.
     */
    public static final class Holder {
        private static final GlobalScopeProvider INSTANCE = new GlobalScopeProvider();

        private Holder() {
        }

        public static GlobalScopeProvider getInstance() {
            return INSTANCE;
        }
    }

    public final CoroutineScope getScopeValue() {
        return getScope();
    }

    @Override
    public CoroutineScope get() {
        return getScope();
    }

    public static GlobalScopeProvider create() {
        return Holder.getInstance();
    }

    public static CoroutineScope getScope() {
        return GlobalScope.INSTANCE;
    }
}
