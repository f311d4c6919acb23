package com.talvario.sdk.types;

import java.util.TimeZone;

/** A trip as the device knows it: its id, start and end, time zone and state. */
public class TripSummary {
    public String driveId;
    public DateTimePosition start;
    public DateTimePosition end;
    public TimeZone tz;
    public TripState tripState;

    public TripSummary() {
    }

    @Override
    public String toString() {
        return "TripSummary{driveId=" + driveId + ", tripState=" + tripState + "}";
    }
}
