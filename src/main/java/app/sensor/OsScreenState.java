/*
 * Value that pairs whether the device is locked with whether the screen is on. Two states are
 * equal only when both flags match.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class OsScreenState {
    public final boolean isLocked;
    public final boolean isScreenOn;

    public OsScreenState(boolean isLocked, boolean isScreenOn) {
        this.isLocked = isLocked;
        this.isScreenOn = isScreenOn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OsScreenState)) {
            return false;
        }
        OsScreenState osScreenState = (OsScreenState) obj;
        return this.isLocked == osScreenState.isLocked && this.isScreenOn == osScreenState.isScreenOn;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so locked with the screen on
        // hashes to 1231*31 + 1231 = 39392. All four flag combinations get distinct hashes.
        return Boolean.hashCode(this.isScreenOn) + (Boolean.hashCode(this.isLocked) * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils.endWithBoolean(new StringBuilder("OsScreenState(isLocked=").append(this.isLocked).append(", isScreenOn="), this.isScreenOn, ')');
    }
}
