/*
 * Supplies ComposeUIToolbarUpdaterImpl to Dagger through one shared factory instance held by
 * InstanceHolder. get() calls newInstance() each time, so the factory itself never reuses an
 * updater, and each instance it returns has its own channel.
 */
package com.talvario.drivewell.features.crashAssist.ui.service;

import dagger.internal.Factory;

public final class ComposeUIToolbarUpdaterImpl_Factory implements Factory {
    @Override
    public ComposeUIToolbarUpdaterImpl get() {
        return newInstance();
    }

    public static ComposeUIToolbarUpdaterImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static ComposeUIToolbarUpdaterImpl newInstance() {
        return new ComposeUIToolbarUpdaterImpl();
    }

    public static final class InstanceHolder {
        private static final ComposeUIToolbarUpdaterImpl_Factory INSTANCE = new ComposeUIToolbarUpdaterImpl_Factory();

        private InstanceHolder() {
        }

        public static ComposeUIToolbarUpdaterImpl_Factory getInstance() {
            return INSTANCE;
        }
    }
}
