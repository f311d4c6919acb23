/*
 * Groups integer resource identifiers for strings in a nested class named string, so they are read
 * as ModelResources.string.OK.
 */
package com.talvario.sdk.model;

/**
 * Resource identifiers.
 */
public final class ModelResources {
    /**
     * Private constructors here and in string keep both classes from being instantiated.
     */
    private ModelResources() {
    }

    public static final class string {
        public static final int Cancel = 2131886081;
        public static final int OK = 2131886095;
        public static final int app_name = 2131886392;
        public static final int last_update_check = 2131887375;
        public static final int vehicle_nickname_base = 2131888836;

        private string() {
        }
    }
}
