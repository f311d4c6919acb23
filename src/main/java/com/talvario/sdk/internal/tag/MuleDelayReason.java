/*
 * Lists reasons that Gson writes to and reads from JSON: the first five use the strings in their
 * @SerializedName annotations, and the last three use their own constant names.
 */
package com.talvario.sdk.internal.tag;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum MuleDelayReason {
    @SerializedName("MULE_TAG")
    NO_DELAY_STD,
    @SerializedName("BG_MULE_TAG")
    NO_DELAY_BG,
    @SerializedName("MULE_TAG_DELAY")
    DELAY,
    @SerializedName("MULE_TAG_IN_IGNORE_LIST")
    IN_IGNORE_LIST,
    @SerializedName("MULE_TAG_DAILY_BYTE_LIMIT_REACHED")
    DAILY_BYTE_LIMIT_REACHED,
    MULE_MODE_DISABLED,
    MULE_BG_RESTRICTED_MODE_DISABLED,
    UNKNOWN;

    /**
     * Built once at class load from values(), so getEntries hands back one shared list each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
