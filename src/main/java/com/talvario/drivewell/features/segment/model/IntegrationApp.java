/*
 * Enumerates integration apps, each with a fixed string key; the single constant maps to the key
 * "Apptimize".
 */
package com.talvario.drivewell.features.segment.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntegrationApp {

    // Segment Integration App
    APPTIMIZE("Apptimize");

    private static final EnumEntries<IntegrationApp> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    IntegrationApp(final String key) {
        this.key = key;
    }

    /**
     * Returns the entries list, which is built once from values() when the class loads.
     */
    public static EnumEntries<IntegrationApp> getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return key;
    }

}
