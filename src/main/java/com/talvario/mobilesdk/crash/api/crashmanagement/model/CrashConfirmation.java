/*
 * Three public confirmation states of a crash; getEntries() returns the list built once from
 * values(), in declared order.
 */
package com.talvario.mobilesdk.crash.api.crashmanagement.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CrashConfirmation {
    CONFIRMED,
    DISCONFIRMED,
    UNSET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
