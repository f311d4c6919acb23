/*
 * Names the three text alignments, center, left and right. Gson maps each lowercase JSON string to
 * its constant, and any other string parses to null.
 */
package com.talvario.drivewell.types;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum TutorialTextAlignment {
    @SerializedName("center")
    CENTER,
    @SerializedName("left")
    LEFT,
    @SerializedName("right")
    RIGHT;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
