package com.talvario.sdk.tuple;

import kotlin.enums.a_2;

public enum OtaAction {
    STARTED,
    COMPLETED,
    FAILED;

    /**
     * Built once from values() when the class loads; every getEntries call returns this same
     * instance.
     */
    private static final Y4.a_2 ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return ENTRIES;
    }
}
