/*
 * Helpers on StateChangeReason. asString maps each reason to its name through an explicit switch,
 * and isActivityBased tells whether a reason belongs to a fixed set of six.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import kotlin.NoWhenBranchMatchedException;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class StateChangeReasonKt {

    public static final String asString(StateChangeReason stateChangeReason) {
        // A null receiver throws here, before the switch is reached.
        Intrinsics.checkNotNullParameter(stateChangeReason, "<this>");
        // Each case returns the constant's own name as a literal, so renaming a constant leaves
        // its old string here until the literal is edited too.
        switch (stateChangeReason) {
            case Init:
                return "Init";
            case GeofenceBreak:
                return "GeofenceBreak";
            case DriveEndActivityNotDriving:
                return "DriveEndActivityNotDriving";
            case DriveStartActivityAmbiguous:
                return "DriveStartActivityAmbiguous";
            case DriveStartActivityDriving:
                return "DriveStartActivityDriving";
            case ActivityMediumConfidenceDriving:
                return "ActivityMediumConfidenceDriving";
            case ActivityHighConfidenceDriving:
                return "ActivityHighConfidenceDriving";
            case BluetoothConnect:
                return "BluetoothConnect";
            case OnFoot:
                return "OnFoot";
            case UatEnterInVehicle:
                return "UatEnterInVehicle";
            case UiModeCar:
                return "UiModeCar";
            case CarConnection:
                return "CarConnection";
            case SpeedLow:
                return "SpeedLow";
            case SpeedVehicle:
                return "SpeedVehicle";
            case SpeedHigh:
                return "SpeedHigh";
            case CoarseSpeedLow:
                return "CoarseSpeedLow";
            case CoarseSpeedAmbiguous:
                return "CoarseSpeedAmbiguous";
            case CoarseSpeedVehicle:
                return "CoarseSpeedVehicle";
            case CoarseSpeedHigh:
                return "CoarseSpeedHigh";
            case Stationary:
                return "Stationary";
            case Timeout:
                return "Timeout";
            case LowBattery:
                return "LowBattery";
            case SuspendedModeOn:
                return "SuspendedModeOn";
            case SuspendedModeOff:
                return "SuspendedModeOff";
            // Reached only if a constant is added without a case here; such a reason throws
            // NoWhenBranchMatchedException instead of returning a string.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds a fresh six-element list on every call and searches it linearly. For example
     * DriveStartActivityAmbiguous and UatEnterInVehicle give true, while OnFoot, SpeedLow and Init
     * give false.
     */
    public static final boolean isActivityBased(StateChangeReason stateChangeReason) {
        Intrinsics.checkNotNullParameter(stateChangeReason, "<this>");
        return kotlin.collections.ArraysKt.asList(new StateChangeReason[]{StateChangeReason.DriveEndActivityNotDriving, StateChangeReason.DriveStartActivityAmbiguous, StateChangeReason.DriveStartActivityDriving, StateChangeReason.ActivityMediumConfidenceDriving, StateChangeReason.ActivityHighConfidenceDriving, StateChangeReason.UatEnterInVehicle}).contains(stateChangeReason);
    }
}
