/*
 * Lists three OTA action values and exposes them through a Kotlin EnumEntries list built once from
 * values().
 */
package com.talvario.sdk.tuple;

import kotlin.enums.EnumEntriesKt;

public enum OtaAction {
    STARTED,
    COMPLETED,
    FAILED;

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
