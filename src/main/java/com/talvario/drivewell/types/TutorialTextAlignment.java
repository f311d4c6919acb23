package com.talvario.drivewell.types;

import kotlin.enums.a_2;

import l4.b;

/**
 * Declaration order fixes the ordinals and the order of values() and getEntries().
 */
public enum TutorialTextAlignment {
    @b("center")
    CENTER,
    @b("left")
    LEFT,
    @b("right")
    RIGHT;

    private static final Y4.a_2 $ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
