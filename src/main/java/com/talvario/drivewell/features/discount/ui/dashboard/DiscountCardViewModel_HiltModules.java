/*
 * Holds two nested modules for DiscountCardViewModel: KeyModule supplies its fully qualified class
 * name as a string key, and BindsModule declares binding that class as a ViewModel.
 */
package com.talvario.drivewell.features.discount.ui.dashboard;

import androidx.lifecycle.ViewModel;

public final class DiscountCardViewModel_HiltModules {
    private DiscountCardViewModel_HiltModules() {}

    public static final class KeyModule {
        private KeyModule() {}

        public static String provide() {
            return "com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel";
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(DiscountCardViewModel vm);
    }
}
