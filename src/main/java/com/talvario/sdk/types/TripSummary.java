package com.talvario.sdk.types;

import java.util.Objects;
import java.util.TimeZone;

/**
 * A trip as the device knows it: its id, start and end, time zone and state. Two summaries of the
 * same kind with the same drive id are the same trip (a trip list fetched again, a trip passed to
 * a screen).
 */
public class TripSummary {
    public String driveId;
    public DateTimePosition start;
    public DateTimePosition end;
    public TimeZone tz;
    public TripState tripState;

    public TripSummary() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return driveId != null && driveId.equals(((TripSummary) o).driveId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(driveId);
    }

    @Override
    public String toString() {
        return "TripSummary{driveId=" + driveId + ", tripState=" + tripState + "}";
    }
}
