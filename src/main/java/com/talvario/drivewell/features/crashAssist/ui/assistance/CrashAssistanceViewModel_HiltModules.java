/*
 * Groups the Hilt modules for CrashAssistanceViewModel: BindsModule exposes it under the ViewModel
 * type, and KeyModule returns its fully qualified class name as its string key.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance;

import androidx.lifecycle.ViewModel;

public final class CrashAssistanceViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(CrashAssistanceViewModel crashAssistanceViewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static String provide() {
            return "com.talvario.drivewell.features.crashAssist.ui.assistance.CrashAssistanceViewModel";
        }

        private KeyModule() {
        }
    }

    private CrashAssistanceViewModel_HiltModules() {
    }
}
