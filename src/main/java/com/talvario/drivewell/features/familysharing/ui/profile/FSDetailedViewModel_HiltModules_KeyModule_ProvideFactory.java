/*
 * Dagger factory for the FSDetailedViewModel name string: get() and the static provide() both
 * return FSDetailedViewModel_HiltModules.KeyModule.provide(). The factory keeps no state, so
 * create() returns the one instance held in InstanceHolder.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import dagger.internal.Preconditions;

public final class FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
    @Override
    public String get() {
        return provide();
    }

    public static FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The string is passed through Preconditions.checkNotNullFromProvides before being returned, so callers always get it after
     * that call has run.
     */
    public static String provide() {
        String provide = FSDetailedViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(provide);
        return provide;
    }

    public static final class InstanceHolder {
        /**
         * The JVM builds this instance when InstanceHolder is first initialized, which happens on
         * the first create() call, and class initialization runs only once even across threads.
         */
        private static final FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
