/*
 * Holds shared string keys and the request codes for contact-related permission and picker
 * requests, each exposed as a constant on a singleton holder object.
 */
package com.talvario.drivewell.common.util;

public final class Constants {
    public static final int $stable = 0;
    public static final String DASH_RUN_LAUNCH_ITEMS_KEY = "dash_run_launch_items";
    public static final String DIALOG_APPEARED_ON_SCREEN_META_DATA = "dialog_appeared_on_screen_meta_data";
    public static final Constants INSTANCE = new Constants();

    public static final class Permission {
        public static final int $stable = 0;
        /**
         * The three request codes differ from each other, so a result callback can tell which
         * request it is answering.
         */
        public static final int PICK_CONTACT = 103;
        public static final int REQUEST_ADD_CONTACTS_PERMISSION = 104;
        public static final int REQUEST_CONTACTS_PERMISSION = 102;
        public static final Permission INSTANCE = new Permission();

        private Permission() {
        }
    }

    private Constants() {
    }
}
