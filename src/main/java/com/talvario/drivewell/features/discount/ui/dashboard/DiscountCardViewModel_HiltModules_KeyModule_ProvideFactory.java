/*
 * Exposes the DiscountCardViewModel key string as a Dagger factory. Both get and the static
 * provide read KeyModule.provide and reject a null result through checkNotNullFromProvides. create
 * returns one shared instance held in InstanceHolder, built when that holder class is first
 * initialised.
 */
package com.talvario.drivewell.features.discount.ui.dashboard;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public String get() {
        return provide();
    }

    public static DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = DiscountCardViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    public static final class InstanceHolder {
        private static final DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
