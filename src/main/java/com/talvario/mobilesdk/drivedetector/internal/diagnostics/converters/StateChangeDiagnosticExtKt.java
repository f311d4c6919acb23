/*
 * Turns a state-machine StateChange into a StateChangeDiagnosticEvent for diagnostics output.
 * toDiagnosticEvent reads the change's time twice: once as raw system milliseconds and once as a
 * readable age from the supplied AgeFormatter. It maps the state and reason enums through the two
 * private getDiagnosticName overloads into fixed strings. Each string spells out its constant's
 * name, so the emitted text stays the same as long as each case label and its literal are kept in
 * step.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.StateChangeDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.State;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChangeReason;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;

import kotlin.NoWhenBranchMatchedException;

public final class StateChangeDiagnosticExtKt {
    /**
     * Returns the literal name for each of the seven State constants; for example, Driving gives
     * "Driving". A null state makes the switch throw NullPointerException before any case runs.
     */
    private static final String getDiagnosticName(State state) {
        switch (state) {
            case Idle:
                return "Idle";
            case UaBurst:
                return "UaBurst";
            case GpsBurst:
                return "GpsBurst";
            case Driving:
                return "Driving";
            case Flying:
                return "Flying";
            case Suspended:
                return "Suspended";
            case Dead:
                return "Dead";
            default:
                // Reached only by a State constant with no case above, so adding a state without a
                // case here makes conversion fail at runtime rather than at compile time.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Same pattern for the 24 listed reasons; for example, CoarseSpeedAmbiguous gives
     * "CoarseSpeedAmbiguous". A null reason throws NullPointerException from the switch.
     */
    private static final String getDiagnosticName(StateChangeReason stateChangeReason) {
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
            case BluetoothConnect:
                return "BluetoothConnect";
            case SuspendedModeOn:
                return "SuspendedModeOn";
            case SuspendedModeOff:
                return "SuspendedModeOff";
            default:
                // Any reason constant added without a matching case lands here and throws.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Both time arguments come from the same stateChange.getTime() value, so the millis and the
     * formatted age describe one instant. The constructor takes millis, age, state name, then
     * reason name, in that order.
     */
    public static final StateChangeDiagnosticEvent toDiagnosticEvent(StateChange stateChange, AgeFormatter ageFormatter) {
        return new StateChangeDiagnosticEvent(stateChange.getTime().getSystemMillis(), ageFormatter.prettyAgeFromDdTime(stateChange.getTime()), getDiagnosticName(stateChange.getState()), getDiagnosticName(stateChange.getReason()));
    }
}
