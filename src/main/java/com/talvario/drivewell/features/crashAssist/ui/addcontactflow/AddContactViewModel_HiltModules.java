/*
 * Holds the two Hilt modules that register AddContactViewModel: BindsModule maps it to the
 * ViewModel type, and KeyModule supplies its fully qualified class name as its key.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow;

import androidx.lifecycle.ViewModel;

public final class AddContactViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(AddContactViewModel addContactViewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static String provide() {
            return "com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactViewModel";
        }

        private KeyModule() {
        }
    }

    private AddContactViewModel_HiltModules() {
    }
}
