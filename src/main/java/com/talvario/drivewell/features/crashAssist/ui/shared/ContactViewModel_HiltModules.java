/*
 * Registers ContactViewModel in two module halves: BindsModule binds it as a ViewModel, and
 * KeyModule returns its fully qualified class name as the map key.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared;

import androidx.lifecycle.ViewModel;

public final class ContactViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ContactViewModel contactViewModel);

    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel";
        }

    }

    private ContactViewModel_HiltModules() {
    }
}
