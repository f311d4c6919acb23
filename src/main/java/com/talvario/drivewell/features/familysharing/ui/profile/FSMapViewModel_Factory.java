/*
 * Dagger factory for FSMapViewModel, which takes no dependencies: get() and newInstance() each
 * build a new view model, while create() returns the single stateless factory kept in
 * InstanceHolder.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

public final class FSMapViewModel_Factory implements dagger.internal.Factory {
    @Override
    public FSMapViewModel get() {
        return newInstance();
    }

    public static FSMapViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FSMapViewModel newInstance() {
        return new FSMapViewModel();
    }

    public static final class InstanceHolder {
        private static final FSMapViewModel_Factory INSTANCE = new FSMapViewModel_Factory();

        private InstanceHolder() {
        }
    }
}
