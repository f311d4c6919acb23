/*
 * Pairs a detected activity type with an integer confidence, which Gson writes as "type" and
 * "confidence". The constructor requires the type but stores confidence as given, with no range
 * check.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

import app.compose.support.CommonUtils;

import com.google.gson.annotations.SerializedName;

import app.sensor.SensorHelpers;

public final class DetectedUserActivity {

    @SerializedName("type")
    private final DetectedActivityType type;

    @SerializedName("confidence")
    private final int confidence;

    public DetectedUserActivity(DetectedActivityType type, int confidence) {
        SensorHelpers.checkParameterNotNull(type, "type");
        this.type = type;
        this.confidence = confidence;
    }

    public final int getConfidence() {
        return this.confidence;
    }

    public final DetectedActivityType getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DetectedUserActivity)) return false;
        var that = (DetectedUserActivity) o;
        // Compared by reference with !=, so two instances match only when they hold the identical
        // type object; equals is never called on the type.
        if (this.type != that.type) return false;
        return this.confidence == that.confidence;
    }

    @Override
    public final int hashCode() {
        // Equivalent to type.hashCode() * 31 + confidence; it relies on type being non-null, which
        // the constructor checks.
        return Integer.hashCode(this.confidence) + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DetectedUserActivity(type=");
        sb.append(this.type);
        sb.append(", confidence=");
        return CommonUtils.finishWithInt(sb, this.confidence, ')');
    }
}
