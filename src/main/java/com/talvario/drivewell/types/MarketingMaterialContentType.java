package com.talvario.drivewell.types;

import kotlin.enums.a_2;

/**
 * Declaration order fixes the ordinals and the order of values() and getEntries().
 */
public enum MarketingMaterialContentType {
    URL,
    TEXT,
    HTML,
    LOCAL;

    private static final Y4.a_2 $ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
