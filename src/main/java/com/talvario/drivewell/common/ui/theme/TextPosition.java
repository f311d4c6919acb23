/*
 * Two text placements, START and END; getEntries returns one entry list, built once from values()
 * when the class loads.
 */
package com.talvario.drivewell.common.ui.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextPosition {
    START,
    END;

    private static final EnumEntries<TextPosition> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TextPosition> getEntries() {
        return ENTRIES;
    }
}
