/*
 * Enumerates the bad-news conditions; LowBattery is the only constant, and getEntries returns them
 * as Kotlin EnumEntries.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews;

import kotlin.enums.EnumEntriesKt;

public enum BadNews {
    LowBattery;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
