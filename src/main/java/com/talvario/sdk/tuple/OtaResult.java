/*
 * Lists OTA result values, SUCCESS, UNKNOWN and eight others, exposed through a Kotlin EnumEntries
 * list built once from values() in declaration order.
 */
package com.talvario.sdk.tuple;

import kotlin.enums.EnumEntriesKt;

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

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
