/*
 * One plottable trip event: its type, time, position and measured values, all public and set field
 * by field after the no-argument construction.
 */
package com.talvario.sdk.types;

import java.util.Date;

/** An event of a trip shown on its map. */
public class MapEvent {
    public MapEventType eventType;
    public int rawEventId;
    public Date ts;
    public double lat;
    public double lon;
    public double value;
    public boolean isSevere;
    public double speedKmh;
    public double durationSec;
    public double speedDeltaKmh;
    public double durationForSpeedDeltaSec;
    public double turnDps;
    public double speedLimitKmh;

    public MapEvent() {
    }
}
