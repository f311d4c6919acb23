package com.talvario.drivewell.features.challenges.data.model;

import kotlin.enums.a_2;

public enum ChallengeStatus {
    ACTIVE_JOINED,
    ACTIVE_JOINABLE,
    PAST,
    FUTURE;

    /**
     * This is built once from values(), in declaration order.
     */
    private static final Y4.a_2 $ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
