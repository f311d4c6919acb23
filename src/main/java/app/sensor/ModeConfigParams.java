/*
 * Immutable value holding the requested mode, the trip recording state, the location authorisation
 * status and the standby flag, with equality, hashing and text over all four.
 */
package app.sensor;

import app.events.TripRecordingState;

import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus;
import kotlin.jvm.internal.Intrinsics;

public final class ModeConfigParams {
    public final RequestedMode requestedMode;
    public final TripRecordingState enhancedTripRecordingState;
    public final LocationAuthorizationStatus gpsState;
    public final boolean isInStandby;

    public ModeConfigParams(RequestedMode requestedMode, TripRecordingState enhancedTripRecordingState, LocationAuthorizationStatus gpsState, boolean isInStandby) {
        // The three object fields are rejected when null, so equals, hashCode and toString can
        // read them without guards.
        Intrinsics.checkNotNullParameter(requestedMode, "requestedMode");
        Intrinsics.checkNotNullParameter(enhancedTripRecordingState, "enhancedTripRecordingState");
        Intrinsics.checkNotNullParameter(gpsState, "gpsState");
        this.requestedMode = requestedMode;
        this.enhancedTripRecordingState = enhancedTripRecordingState;
        this.gpsState = gpsState;
        this.isInStandby = isInStandby;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeConfigParams)) {
            return false;
        }
        ModeConfigParams modeConfigParams = (ModeConfigParams) obj;
        if (!Intrinsics.areEqual(this.requestedMode, modeConfigParams.requestedMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enhancedTripRecordingState, modeConfigParams.enhancedTripRecordingState)) {
            return false;
        }
        // gpsState is compared by identity rather than equals, while the first two fields go
        // through areEqual.
        return this.gpsState == modeConfigParams.gpsState && this.isInStandby == modeConfigParams.isInStandby;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order with factor 31. Field hashes 1, 2 and 3
        // with standby false give ((1*31+2)*31+3)*31 + Boolean.hashCode(false) = 31806 + 1237 =
        // 33043.
        return Boolean.hashCode(this.isInStandby) + ((this.gpsState.hashCode() + ((this.enhancedTripRecordingState.hashCode() + (this.requestedMode.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ModeConfigParams(requestedMode=");
        sb.append(this.requestedMode);
        sb.append(", enhancedTripRecordingState=");
        sb.append(this.enhancedTripRecordingState);
        sb.append(", gpsState=");
        sb.append(this.gpsState);
        sb.append(", isInStandby=");
        // The output lists the fields in declaration order inside ModeConfigParams(...).
        return sb.append(this.isInStandby).append(')').toString();
    }
}
