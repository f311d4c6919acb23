/*
 * Exposes the KeyModule string as a factory. create returns one shared instance, and provide
 * checks that the string is not null.
 */
package com.talvario.drivewell.app;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public String get() {
        return provide();
    }

    public static MoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String provide = MoreViewModel_HiltModules.KeyModule.provide();
        // Throws if the module returned null.
        Preconditions.checkNotNullFromProvides(provide);
        return provide;
    }

    /**
     * The holder class is initialized on first access, so INSTANCE is created lazily and only
     * once.
     */
    public static final class InstanceHolder {
        private static final MoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
