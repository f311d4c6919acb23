/*
 * Value object with a timer flag and a seconds count; it is compared, hashed and printed by those
 * two fields, and the printed text ends with a fixed initialDelaySeconds=0.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class ScreenConfiguration extends AbstractSensorSource {
    public final boolean timerOn;
    public final long seconds;

    public ScreenConfiguration(boolean z, int i) {
        // Bit 0 of i forces timerOn to false, so (true, 1) gives false and (true, 0) gives true;
        // seconds is 1 in both cases.
        boolean z2 = (i & 1) != 0 ? false : z;
        this.timerOn = z2;
        this.seconds = 1L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScreenConfiguration)) return false;
        ScreenConfiguration other = (ScreenConfiguration) obj;
        return this.timerOn == other.timerOn
                && this.seconds == other.seconds;
    }

    @Override
    public final int hashCode() {
        int h = Boolean.hashCode(this.timerOn);
        h = (h * 31 + Long.hashCode(this.seconds)) * 31;
        // Long.hashCode(0) is 0, so this step leaves the value from the last multiply by 31.
        h += Long.hashCode(0L);
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScreenConfiguration(timerOn=");
        sb.append(this.timerOn);
        sb.append(", seconds=");
        return CommonUtils.appendLongString(
                sb, this.seconds, ", initialDelaySeconds=0)");
    }
}
