/*
 * Groups fixed integer resource identifiers in nested string and xml holders; none of the three
 * classes can be instantiated.
 */
package com.talvario.sdk.core;

public final class CoreResources {
    private CoreResources() {
        // Prevent instantiation
    }

    public static final class string {
        public static final int sdk_version_tag;

        static {
            sdk_version_tag = 2131888440;
        }

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132148226;

        private xml() {
        }
    }
}
