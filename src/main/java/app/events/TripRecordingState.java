/*
 * Immutable pair of an availability flag and a per-device enabled flag, compared and hashed by
 * both fields.
 */
package app.events;

import app.compose.support.CommonUtils;

public final class TripRecordingState {
    public final boolean isAvailable;
    public final boolean isEnabledForDevice;


    public TripRecordingState(boolean isAvailable, boolean isEnabledForDevice) {
        this.isAvailable = isAvailable;
        this.isEnabledForDevice = isEnabledForDevice;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TripRecordingState)) return false;
        TripRecordingState o = (TripRecordingState) other;
        return isAvailable == o.isAvailable && isEnabledForDevice == o.isEnabledForDevice;
    }

    @Override
    public final int hashCode() {
        int out = Boolean.hashCode(isAvailable);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a state that is available
        // but not enabled hashes to 31 * 1231 + 1237 = 39398.
        return 31 * out + Boolean.hashCode(isEnabledForDevice);
    }

    @Override
    public final String toString() {
        return CommonUtils.finishWithBoolean(new StringBuilder("SensorEngineEnhancedTripRecordingState(isAvailable=").append(isAvailable).append(", isEnabledForDevice="), isEnabledForDevice, ')');
    }
}
