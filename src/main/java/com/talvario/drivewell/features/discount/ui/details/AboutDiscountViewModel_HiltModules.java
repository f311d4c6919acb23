/*
 * Holds two nested modules for AboutDiscountViewModel: BindsModule declares binding it as a
 * ViewModel, and KeyModule supplies its fully qualified class name as a string key.
 */
package com.talvario.drivewell.features.discount.ui.details;

import androidx.lifecycle.ViewModel;

public final class AboutDiscountViewModel_HiltModules {
    private AboutDiscountViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(AboutDiscountViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static String provide() {
            return "com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel";
        }
    }
}
