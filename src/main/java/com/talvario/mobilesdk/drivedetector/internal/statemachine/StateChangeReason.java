/*
 * Lists the 24 reasons a state change can carry. StateChangeReasonKt turns each into a string and
 * marks six of them with isActivityBased; getEntries returns all of them in declaration order from
 * a list built once.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum StateChangeReason {
    Init,
    GeofenceBreak,
    DriveEndActivityNotDriving,
    DriveStartActivityAmbiguous,
    DriveStartActivityDriving,
    ActivityMediumConfidenceDriving,
    ActivityHighConfidenceDriving,
    BluetoothConnect,
    OnFoot,
    UatEnterInVehicle,
    UiModeCar,
    CarConnection,
    SpeedLow,
    SpeedVehicle,
    SpeedHigh,
    CoarseSpeedLow,
    CoarseSpeedAmbiguous,
    CoarseSpeedVehicle,
    CoarseSpeedHigh,
    Stationary,
    Timeout,
    LowBattery,
    SuspendedModeOn,
    SuspendedModeOff;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
