package com.talvario.drivewell.features.userConsent.data.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import app.sensor.SensorHelpers;

/**
 * Lists three consent states, each holding a userChoice string that starts equal to the constant's
 * name; setUserChoice changes that string on the shared enum constant, so the new value is seen by
 * every user of that constant for the rest of the process.
 */
public enum ConsentUserState {
    ACCEPTED("ACCEPTED"),
    DECLINED("DECLINED"),
    UNSET("UNSET");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private String userChoice;

    ConsentUserState(String str) {
        this.userChoice = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getUserChoice() {
        return this.userChoice;
    }

    public final void setUserChoice(String str) {
        SensorHelpers.checkParameterNotNull(str, "<set-?>");
        this.userChoice = str;
    }
}
