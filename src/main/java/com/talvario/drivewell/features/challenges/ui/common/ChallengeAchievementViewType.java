package com.talvario.drivewell.features.challenges.ui.common;

public enum ChallengeAchievementViewType {
    HORIZONTAL,
    VERTICAL;

    /**
     * This is built once from values(), keeping the order HORIZONTAL, VERTICAL.
     */
    private static final Y4.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
