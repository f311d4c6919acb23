/*
 * One-constant enum, ACCOUNT, whose entries are also offered as a Kotlin EnumEntries list that is
 * built once from values() and returned by getEntries.
 */
package com.talvario.drivewell.managers.models;

import kotlin.enums.EnumEntriesKt;

public enum AccountDeletionRequestType {
    ACCOUNT;

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
