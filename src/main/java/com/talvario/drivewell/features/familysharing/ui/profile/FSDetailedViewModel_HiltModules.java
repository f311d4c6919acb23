/*
 * Holds two Hilt module classes for FSDetailedViewModel: BindsModule's abstract binds exposes it
 * as a ViewModel, and KeyModule.provide returns its fully qualified class name as a string; all
 * three classes have private constructors.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import androidx.lifecycle.ViewModel;

public final class FSDetailedViewModel_HiltModules {
    private FSDetailedViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(FSDetailedViewModel fSDetailedViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel";
        }
    }
}
