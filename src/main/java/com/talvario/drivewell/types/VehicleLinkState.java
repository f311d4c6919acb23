/*
 * Six vehicle link and association states; getEntries returns a Kotlin EnumEntries list built once
 * from values(), in declaration order.
 */
package com.talvario.drivewell.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VehicleLinkState {
    UNLINKED_UNASSOC,
    LINKED_ASSOC,
    LINKED_UNASSOC,
    UNLINKED_ASSOC,
    UNLINKED_NA,
    LINKED_NA;

    private static final EnumEntries<VehicleLinkState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VehicleLinkState> getEntries() {
        return $ENTRIES;
    }
}
