package com.talvario.drivewell.features.challenges.ui.common;

public enum ChallengeAchievementViewType {
    HORIZONTAL,
    VERTICAL;

    /**
     * This is built once from values(), keeping the order HORIZONTAL, VERTICAL.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
