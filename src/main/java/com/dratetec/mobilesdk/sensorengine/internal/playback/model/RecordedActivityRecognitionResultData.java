/*
 * Holds one recorded activity-recognition result, made of a timestamp and the list of detected
 * activities, exposed through EventSource3 as the events and the timestamp. shift moves the time
 * and keeps the same list. equals and hashCode compare by time and list.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;


import java.util.List;

import app.sensor.EventSource3;
import app.sensor.SensorHelpers;

public final class RecordedActivityRecognitionResultData extends Payload implements EventSource3 {

    private final long time;

    private final List<RecordedDetectedActivityData> probableActivities;

    public RecordedActivityRecognitionResultData(long time, List<RecordedDetectedActivityData> probableActivities) {
        super(PayloadType.ACTIVITY);
        this.time = time;
        this.probableActivities = probableActivities;
    }

    @Override
    public List getEvents() {
        return this.probableActivities;
    }

    @Override
    public long getTimestampMs() {
        return this.time;
    }

    /**
     * Only timeShiftMs is applied, and delayShiftMs has no effect. The new instance refers to the
     * same list object, so a later change to that list shows in both. For time 1000 and
     * timeShiftMs 500 the result has time 1500.
     */
    @Override
    public Payload shift(long timeShiftMs, long delayShiftMs) {
        return new RecordedActivityRecognitionResultData(this.time + timeShiftMs, this.probableActivities);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RecordedActivityRecognitionResultData(time=");
        sb.append(this.time);
        sb.append(", probableActivities=");
        return sb.append(this.probableActivities).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordedActivityRecognitionResultData)) {
            return false;
        }
        RecordedActivityRecognitionResultData recordedActivityRecognitionResultData = (RecordedActivityRecognitionResultData) other;
        if (this.time != recordedActivityRecognitionResultData.time) {
            return false;
        }
        return SensorHelpers.equalsNullable(this.probableActivities, recordedActivityRecognitionResultData.probableActivities);
    }

    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits. For time 1000 that is 1000, giving 31000
        // plus the list's hash.
        return this.probableActivities.hashCode() + (Long.hashCode(this.time) * 31);
    }
}
