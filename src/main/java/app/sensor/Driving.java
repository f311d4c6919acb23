/*
 * Session event for an ongoing drive: a drive id that may be null plus a start timestamp, with
 * value equality over both.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class Driving extends SessionEvent {
    public final String driveId;
    public final long startTimestamp;

    public Driving(final String driveId, final long startTimestamp) {
        super();
        this.driveId = driveId;
        this.startTimestamp = startTimestamp;
    }

    public boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof Driving)) {
                return false;
            }
            
            final Driving driving = (Driving)o;
            
            final String driveId = this.driveId;
            final String driveId2 = driving.driveId;
            
            // Null-safe: two events with null drive ids and the same timestamp are equal.
            if (!SensorHelpers.equalsNullable(driveId, driveId2)) {
                return false;
            }
            
            final long startTimestamp = this.startTimestamp;
            final long startTimestamp2 = driving.startTimestamp;
            
            if (startTimestamp != startTimestamp2) {
                return false;
            }
        }
        
        return true;
    }

    public int hashCode() {
        // The drive id hash is multiplied by 31 and the timestamp hash is added. A null id counts
        // as 0, so Driving(null, 0) hashes to 0.
        return Long.hashCode(this.startTimestamp) + (this.driveId == null ? 0 : this.driveId.hashCode()) * 31;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("Driving(driveId=");
        sb.append(this.driveId);
        sb.append(", startTimestamp=");
        return CommonUtils.appendLongChar(sb, this.startTimestamp, ')');
    }
}
