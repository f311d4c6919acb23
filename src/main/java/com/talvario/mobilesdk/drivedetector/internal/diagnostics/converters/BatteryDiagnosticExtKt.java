/*
 * Maps a battery status reading and a caller-given timestamp to a diagnostic event with a named
 * charge state, a whole-number percentage and the low and power-save flags.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters;

import com.talvario.mobilesdk.drivedetector.internal.battery.BatteryStatus;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.BatteryDiagnosticEvent;

import kotlin.ranges.RangesKt;

public final class BatteryDiagnosticExtKt {
    private static final String getBatteryStatusDiagnosticName(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "CHARGING";
        }
        if (i == 3) {
            return "DISCHARGING";
        }
        if (i == 4) {
            return "NOT_CHARGING";
        }
        // Codes 1 to 5 have names; any other code, such as 0 or 6, is returned as its digits.
        return i != 5 ? String.valueOf(i) : "FULL";
    }

    public static final BatteryDiagnosticEvent toDiagnosticEvent(BatteryStatus batteryStatus, long j) {
        // Level is treated as a fraction: 0.456 becomes 45 after truncation, and results outside 0
        // to 100 are clamped to that range.
        return new BatteryDiagnosticEvent(j, getBatteryStatusDiagnosticName(batteryStatus.getStatus()), RangesKt.coerceIn((int) (batteryStatus.getLevel() * 100), 0, 100), batteryStatus.isLow(), batteryStatus.isPowerSave());
    }
}
