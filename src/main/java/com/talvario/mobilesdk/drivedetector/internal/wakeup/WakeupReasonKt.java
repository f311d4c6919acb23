/*
 * Maps each WakeupReason to a short lowercase text label, for example BluetoothConnection becomes
 * bluetooth and UserActivityTransition becomes uat.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakeup;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class WakeupReasonKt {
    public static final String asString(WakeupReason wakeupReason) {
        Intrinsics.checkNotNullParameter(wakeupReason, "<this>");
        switch (wakeupReason) {
            case UserActivityTransition:
                return "uat";
            case Geofence:
                return "geofence";
            case Boot:
                return "boot";
            case BluetoothConnection:
                return "bluetooth";
            case DataCleared:
                return "data_cleared";
            case UsbConnection:
                return "usb";
            case Other:
                return "other";
            // Unreachable while every constant has a case; a constant added to WakeupReason
            // without a case here ends in NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
