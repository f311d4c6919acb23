/*
 * Lists what a tutorial action can do. Each SerializedName is the JSON string Gson maps to the
 * constant, e.g. "next_step" to NEXT. A string that matches none parses to null.
 */
package com.talvario.drivewell.types;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum TutorialActionType {
    @SerializedName("dismiss")
    DISMISS,
    @SerializedName("next_step")
    NEXT,
    @SerializedName("crash_assist_add_contact")
    CRASH_ASSIST_CONTACT,
    @SerializedName("disable_hard_brake_alert")
    DISABLE_HARD_BRAKE_ALERT;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
