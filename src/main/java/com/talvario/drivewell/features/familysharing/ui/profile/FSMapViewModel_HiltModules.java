/*
 * Hilt module pair for FSMapViewModel: BindsModule's abstract binds exposes it as a ViewModel, and
 * KeyModule.provide returns its fully qualified class name; no class here can be instantiated.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import androidx.lifecycle.ViewModel;

public final class FSMapViewModel_HiltModules {
    private FSMapViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(FSMapViewModel fSMapViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel";
        }
    }
}
