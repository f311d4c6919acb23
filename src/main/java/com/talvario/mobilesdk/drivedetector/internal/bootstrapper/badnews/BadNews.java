package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews;

import kotlin.enums.a_2;

public enum BadNews {
    LowBattery;

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * object, listing constants in declaration order.
     */
    private static final Y4.a_2 $ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
