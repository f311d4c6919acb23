/*
 * Holds the only view action defined, whose JSON form is "enable_hard_brake_alert_automatically".
 * Any other string parses to null under Gson.
 */
package com.talvario.drivewell.types;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum TutorialViewActionType {
    @SerializedName("enable_hard_brake_alert_automatically")
    ENABLE_HARD_BRAKE_ALERT;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
