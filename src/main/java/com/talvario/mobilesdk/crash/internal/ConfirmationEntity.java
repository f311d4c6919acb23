/*
 * Internal form of a crash confirmation in which each constant carries a fixed string. For
 * example, CONFIRMED holds "CONFIRMED_BY_DRIVER" and UNSET holds "UNSET".
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ConfirmationEntity {
    CONFIRMED("CONFIRMED_BY_DRIVER"),
    DISCONFIRMED("DISCONFIRMED_BY_DRIVER"),
    UNSET("UNSET");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once by the constructor and read only through getValue().
     */
    private final String value;

    ConfirmationEntity(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
