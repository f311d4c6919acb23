/*
 * Holds Hilt module shapes for MoreViewModel: BindsModule binds it as a ViewModel, and KeyModule
 * supplies its fully qualified class name as a key.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.ViewModel;

public final class MoreViewModel_HiltModules {
    private MoreViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(MoreViewModel moreViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * The string must match MoreViewModel's class name to serve as its key.
         */
        public static String provide() {
            return "com.talvario.drivewell.app.MoreViewModel";
        }
    }
}
