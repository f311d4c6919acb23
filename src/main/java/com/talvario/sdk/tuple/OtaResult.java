package com.talvario.sdk.tuple;

import kotlin.enums.a_2;

public enum OtaResult {
    SUCCESS,
    INVALID_IMAGE,
    LOAD_FAILED,
    FAILED_TO_PREPARE_FAST_OTA,
    FAILED_TO_SEND_PREPARE,
    CRC_MISMATCH,
    FAILED_TO_SEND_LENGTH,
    FAILED_TO_SEND_DATA,
    FAILED_TO_SEND_VERIFICATION,
    UNKNOWN;

    /**
     * Built once from values() when the class loads; every getEntries call returns this same
     * shared instance.
     */
    private static final Y4.a_2 ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return ENTRIES;
    }
}
