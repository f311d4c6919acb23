package com.talvario.drivewell.types;

import kotlin.enums.a_2;

import l4.b;

/**
 * Declaration order fixes the ordinals and the order of values() and getEntries().
 */
public enum TutorialActionType {
    @b("dismiss")
    DISMISS,
    @b("next_step")
    NEXT,
    @b("crash_assist_add_contact")
    CRASH_ASSIST_CONTACT,
    @b("disable_hard_brake_alert")
    DISABLE_HARD_BRAKE_ALERT;

    private static final Y4.a_2 $ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
