/*
 * Fixed, ordered set of bootstrap stages; getEntries exposes them as a list built once from
 * values().
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BootstrapStage {
    None,
    InitWait,
    BatteryCheck,
    PermissionCheck,
    Detecting;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
