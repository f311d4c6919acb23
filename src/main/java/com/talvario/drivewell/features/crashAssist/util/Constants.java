/*
 * Names the keys that the crash assist feature uses to store and pass its settings. Plain string
 * constants serve as shared-preference and argument names, and typed Preferences.Key objects serve
 * as DataStore keys. Everything is static, so code can read the keys either directly from the
 * class or through the single INSTANCE.
 */
package com.talvario.drivewell.features.crashAssist.util;

import androidx.datastore.preferences.core.Preferences;

import androidx.datastore.preferences.core.PreferencesKeys;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    public static final String SHOULD_SHOW_EMERGENCY_CONTACT_FLOW_SP_KEY = "SHOULD_SHOW_EMERGENCY_CONTACT_FLOW";
    public static final String PNC_MOBILE_ARG_KEY = "PNC_MOBILE_ARG_KEY";
    /**
     * The stored name differs from the constant's name, and renaming that string would stop
     * DataStore from finding values already saved under it.
     */
    public static final Preferences.Key<Boolean> SHOULD_SHOW_PNC_DIALOG_ON_DASH = PreferencesKeys.booleanKey("should_show_ca_pnc_dialog_on_dash");
    public static final String CRASH_ASSIST_SETTINGS_SP_KEY = "crash_assist_setting_enabled";

    /**
     * Unlike its neighbours, this key is built directly rather than through PreferencesKeys.booleanKey.
     */
    public static final Preferences.Key<Integer> FEEDBACK_SHOWN_COUNT = new Preferences.Key<>("feedback_shown_count");
    public static final Preferences.Key<Boolean> CRASH_ASSIST_TOGGLE_USER_PREF = PreferencesKeys.booleanKey("crash_assist_toggle_user_pref");
    public static final Preferences.Key<Boolean> showAddContactFlow = PreferencesKeys.booleanKey("show_add_contact_flow");


    public static final int $stable = 8;

    private Constants() {
    }

    /**
     * Only three of the keys have instance getters; SHOULD_SHOW_PNC_DIALOG_ON_DASH and the string
     * constants are read as static fields.
     */
    public final Preferences.Key<Integer> getFEEDBACK_SHOWN_COUNT() {
        return FEEDBACK_SHOWN_COUNT;
    }

    public final Preferences.Key<Boolean> getCRASH_ASSIST_TOGGLE_USER_PREF() {
        return CRASH_ASSIST_TOGGLE_USER_PREF;
    }

    public final Preferences.Key<Boolean> getShowAddContactFlow() {
        return showAddContactFlow;
    }
}
