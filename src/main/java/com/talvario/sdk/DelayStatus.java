/*
 * Three connection decisions; getEntries() returns a list that is built once from values().
 */
package com.talvario.sdk;

import kotlin.enums.EnumEntriesKt;

public enum DelayStatus {
        CONNECT_NOW,
        DELAY_CONNECTION,
        DO_NOT_CONNECT;

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
