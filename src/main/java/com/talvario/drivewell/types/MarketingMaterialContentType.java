/*
 * Names four kinds of marketing content, URL, TEXT, HTML and LOCAL. getEntries returns them as a
 * read-only list in that order.
 */
package com.talvario.drivewell.types;

import kotlin.enums.EnumEntriesKt;

public enum MarketingMaterialContentType {
    URL,
    TEXT,
    HTML,
    LOCAL;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
