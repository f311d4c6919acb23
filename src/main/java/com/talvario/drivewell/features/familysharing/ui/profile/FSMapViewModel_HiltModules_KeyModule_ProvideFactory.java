package com.talvario.drivewell.features.familysharing.ui.profile;

import dagger.internal.Preconditions;

/**
 * Factory for the FSMapViewModel key string. It has no state, so one shared instance serves every
 * create().
 */
public final class FSMapViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
    @Override
    public String get() {
        return provide();
    }

    public static FSMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The string is passed through Preconditions.checkNotNullFromProvides before being returned, so callers always get it after
     * that call has run.
     */
    public static String provide() {
        String provide = FSMapViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(provide);
        return provide;
    }

    public static final class InstanceHolder {
        private static final FSMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FSMapViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
