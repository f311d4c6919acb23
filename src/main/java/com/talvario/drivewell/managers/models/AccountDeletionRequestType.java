package com.talvario.drivewell.managers.models;

import kotlin.enums.a_2;

public enum AccountDeletionRequestType {
    ACCOUNT;

    /**
     * Built once from values() when the enum class initializes.
     */
    private static final Y4.a_2 ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return ENTRIES;
    }
}
