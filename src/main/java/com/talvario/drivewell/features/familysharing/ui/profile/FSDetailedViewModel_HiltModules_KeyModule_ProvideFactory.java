package com.talvario.drivewell.features.familysharing.ui.profile;

import app.work.state.f_2;

/**
 * Factory for the FSDetailedViewModel key string. It has no state, so one shared instance serves
 * every create().
 */
public final class FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
    @Override
    public String get() {
        return provide();
    }

    public static FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The string is passed through f_2.y before being returned, so callers always get it after
     * that call has run.
     */
    public static String provide() {
        String provide = FSDetailedViewModel_HiltModules.KeyModule.provide();
        f_2.y(provide);
        return provide;
    }

    /**
     * Holder idiom: the single instance is created when the JVM initializes this class, on the
     * first create() call.
     */
    public static final class InstanceHolder {
        private static final FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
