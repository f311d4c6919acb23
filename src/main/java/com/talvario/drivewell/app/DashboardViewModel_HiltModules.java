/*
 * Holds the Hilt modules that bind DashboardViewModel as a ViewModel and supply its string key.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.ViewModel;

public final class DashboardViewModel_HiltModules {
    private DashboardViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(DashboardViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // The fully qualified class name serves as the view model's key.
            return "com.talvario.drivewell.app.DashboardViewModel";
        }
    }
}
