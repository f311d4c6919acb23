package com.talvario.drivewell.types;

import kotlin.enums.a_2;

import l4.b;

/**
 * Has a single constant, so values() always has length one.
 */
public enum TutorialViewActionType {
    @b("enable_hard_brake_alert_automatically")
    ENABLE_HARD_BRAKE_ALERT;

    private static final Y4.a_2 $ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
