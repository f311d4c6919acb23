/*
 * Names the row view types of the challenge list, with CARD as its one constant, and each type
 * carries an int code returned by getValue. The getEntries method exposes the constants as a
 * Kotlin EnumEntries built once from values().
 */
package com.talvario.drivewell.features.challenges.ui.list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChallengeRecyclerViewType {
    /**
     * CARD carries code 1 rather than its ordinal 0, so view-type checks should use getValue.
     */
    CARD(1);

    private static final EnumEntries<ChallengeRecyclerViewType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ChallengeRecyclerViewType(int i) {
        this.value = i;
    }

    public static EnumEntries<ChallengeRecyclerViewType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
