/*
 * Three trip-recording states: not recording, recording, or recording for a different tag.
 */
package com.talvario.sdk.internal.tag;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TagSensedTripStatus {
    NOT_RECORDING,
    RECORDING,
    RECORDING_NOT_THIS_TAG;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
