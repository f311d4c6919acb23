/*
 * Holds integer resource identifiers for the foreground-service module's drawable and string
 * resources, grouped in nested classes that cannot be instantiated.
 */
package com.talvario.mobilesdk.fgs;

public final class FgsResources {

    public static final class drawable {
        /**
         * This field is assigned in a static block rather than inline, so it is not a compile-time
         * constant and callers read it at run time instead of copying its value.
         */
        public static final int ic_cmt;

        static {
            ic_cmt = 2131231122;
        }

        private drawable() {
        }
    }

    public static final class string {
        public static final int default_foreground_notification_desc_format = 2131886848;
        public static final int default_foreground_notification_title_format = 2131886849;
        public static final int default_notification_channel_name;

        static {
            default_notification_channel_name = 2131886855;
        }

        private string() {
        }
    }

    private FgsResources() {
    }
}
