package com.talvario.drivewell.features.crashAssist.util;

import androidx.datastore.preferences.core.Preferences;

import com.bumptech.glide.c_2;

public final class Constants {
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final Constants INSTANCE = new Constants();
    public static final String SHOULD_SHOW_EMERGENCY_CONTACT_FLOW_SP_KEY = "SHOULD_SHOW_EMERGENCY_CONTACT_FLOW";
    public static final String PNC_MOBILE_ARG_KEY = "PNC_MOBILE_ARG_KEY";
    /**
     * These strings name stored entries, so renaming one leaves values saved under the old name
     * unreachable.
     */
    public static final Preferences.Key SHOULD_SHOW_PNC_DIALOG_ON_DASH = c_2.f("should_show_ca_pnc_dialog_on_dash");
    public static final String CRASH_ASSIST_SETTINGS_SP_KEY = "crash_assist_setting_enabled";

    /**
     * Unlike its neighbours, this key is built directly rather than through c_2.f.
     */
    private static final Preferences.Key FEEDBACK_SHOWN_COUNT = new Preferences.Key("feedback_shown_count");
    private static final Preferences.Key CRASH_ASSIST_TOGGLE_USER_PREF = c_2.f("crash_assist_toggle_user_pref");
    private static final Preferences.Key showAddContactFlow = c_2.f("show_add_contact_flow");


    public static final int $stable = 8;

    private Constants() {
    }

    public final Preferences.Key getFEEDBACK_SHOWN_COUNT() {
        return FEEDBACK_SHOWN_COUNT;
    }

    public final Preferences.Key getCRASH_ASSIST_TOGGLE_USER_PREF() {
        return CRASH_ASSIST_TOGGLE_USER_PREF;
    }

    public final Preferences.Key getShowAddContactFlow() {
        return showAddContactFlow;
    }
}
