/*
 * Holds the two module halves that register PNCVerificationSuccessDialogViewModel: BindsModule
 * maps the concrete class to ViewModel, and KeyModule returns its fully qualified class name as
 * the lookup key. Private constructors keep all three classes from being instantiated.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success;

import androidx.lifecycle.ViewModel;

public final class PNCVerificationSuccessDialogViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(PNCVerificationSuccessDialogViewModel pNCVerificationSuccessDialogViewModel);

    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success.PNCVerificationSuccessDialogViewModel";
        }

    }

    private PNCVerificationSuccessDialogViewModel_HiltModules() {
    }
}
