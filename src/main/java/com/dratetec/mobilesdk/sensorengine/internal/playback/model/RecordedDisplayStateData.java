/*
 * Records a display-state payload whose only variable part is the nullable userPresent flag, read
 * back through StatusProvider.isEnabled. The constructor always sets displayState to 0, so two
 * instances are equal exactly when their userPresent values match, null included.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensor.SensorHelpers;
import app.sensor.StatusProvider;

public final class RecordedDisplayStateData extends Payload implements StatusProvider {
    private final int displayState;

    private final Boolean userPresent;

    public RecordedDisplayStateData(Boolean userPresent) {
        super(PayloadType.DISPLAY);
        this.displayState = 0;
        this.userPresent = userPresent;
    }

    @Override
    public Payload shift(long timeShiftMs, long delayShiftMs) {
        // No field holds a time, so shifting returns this same instance unchanged.
        return this;
    }

    public String toString() {
        return "RecordedDisplayStateData(displayState=" + this.displayState + ", userPresent=" + this.userPresent + ")";
    }

    @Override
    public Boolean isEnabled() {
        return this.userPresent;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordedDisplayStateData)) {
            return false;
        }
        RecordedDisplayStateData recordedDisplayStateData = (RecordedDisplayStateData) other;
        if (this.displayState != recordedDisplayStateData.displayState) {
            return false;
        }
        return SensorHelpers.equalsNullable(this.userPresent, recordedDisplayStateData.userPresent);
    }

    public int hashCode() {
        int hashCode = Integer.hashCode(this.displayState) * 31;
        Boolean userPresent = this.userPresent;
        // A null userPresent adds 0. With displayState fixed at 0, the hash is 0 for null, 1231
        // for true and 1237 for false.
        return hashCode + (userPresent == null ? 0 : userPresent.hashCode());
    }
}
