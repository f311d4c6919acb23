/*
 * Names the two roadside service kinds; each label equals its constant's name, and the Kotlin
 * entries list is built once.
 */
package com.talvario.mobilesdk.crash.internal;

public enum RoadsideServiceTypeDataModel {
    EMS("EMS"),
    TOW("TOW");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    RoadsideServiceTypeDataModel(String str) {
        this.label = str;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
