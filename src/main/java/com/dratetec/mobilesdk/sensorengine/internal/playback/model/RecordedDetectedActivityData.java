/*
 * Holds one detected activity as an integer type and a confidence, with value equality. Through
 * IntervalSource, getFirst returns the confidence and getSecond returns the type, the reverse of
 * the constructor's argument order.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.compose.support.CommonUtils;

import app.sensor.IntervalSource;

public final class RecordedDetectedActivityData implements IntervalSource {
    private final int confidence;
    private final int type;

    /**
     * Argument order is type, then confidence.
     */
    public RecordedDetectedActivityData(int type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    @Override
    public int getFirst() {
        return this.confidence;
    }

    @Override
    public int getSecond() {
        return this.type;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RecordedDetectedActivityData(type=");
        sb.append(this.type);
        sb.append(", confidence=");
        return CommonUtils.appendIntChar(sb, this.confidence, ')');
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordedDetectedActivityData)) {
            return false;
        }
        RecordedDetectedActivityData recordedDetectedActivityData = (RecordedDetectedActivityData) other;
        if (this.type != recordedDetectedActivityData.type) {
            return false;
        }
        return this.confidence == recordedDetectedActivityData.confidence;
    }

    public int hashCode() {
        // For type 2 and confidence 50 this gives 2 * 31 + 50 = 112.
        return Integer.hashCode(this.confidence) + (Integer.hashCode(this.type) * 31);
    }
}
