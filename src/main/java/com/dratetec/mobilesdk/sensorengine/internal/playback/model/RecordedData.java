/*
 * Pairs a payload with its recorded time in milliseconds, and equals and hashCode compare both
 * fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensor.SensorHelpers;

public final class RecordedData {

    private final Payload payload;
    private final long recordedMillis;

    public RecordedData(long recordedMillis, Payload payload) {
        // The payload is checked for null before any field is set.
        SensorHelpers.checkParameterNotNull(payload, "payload");
        this.recordedMillis = recordedMillis;
        this.payload = payload;
    }

    public final Payload getPayload() {
        return this.payload;
    }

    public final long getRecordedMillis() {
        return this.recordedMillis;
    }

    public String toString() {
        return "RecordedData(recordedMillis=" + this.recordedMillis + ", payload=" + this.payload + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordedData)) {
            return false;
        }
        RecordedData recordedData = (RecordedData) other;
        if (this.recordedMillis != recordedData.recordedMillis) {
            return false;
        }
        return SensorHelpers.equalsNullable(this.payload, recordedData.payload);
    }

    public int hashCode() {
        // For recordedMillis 1000 this is the payload's hash plus 31000, since Long.hashCode(1000)
        // is 1000.
        return this.payload.hashCode() + (Long.hashCode(this.recordedMillis) * 31);
    }
}
