/*
 * Holds one activity-recognition result: a list of typed predictions with confidences, a config
 * version, a timestamp in seconds and a tracking state, each mapped to a JSON key through Gson's
 * SerializedName. Battery level and id are transient, so Gson leaves them out of the JSON by
 * default, yet equals and hashCode still compare them. Tracking state is the only field reassigned
 * after construction, through setTrackingState.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class ActivityRecognitionData extends BaseData implements Battery, PersistsState, Persisted, StateAffecting {
    /**
     * One predicted activity type with its confidence; value equality and hash cover both fields.
     */
    public static final class Predictions {

        @SerializedName(value = "android_confidence")
        private final int confidence;

        @SerializedName(value = "type")
        private final String type;

        public Predictions(int confidence, String type) {
            this.confidence = confidence;
            this.type = type;
        }

        public final int getConfidence() {
            return this.confidence;
        }
        public final String getType() {
            return this.type;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) { return true; }
            if (!(other instanceof Predictions)) { return false; }
            Predictions that = (Predictions) other;
            if (confidence != that.confidence) { return false; }
            if (!Objects.equals(type, that.type)) { return false; }
            return true;
        }
        @Override
        public int hashCode() {
            // Adds the type hash to the confidence hash times 31, e.g. confidence 80 with type "a"
            // (hash 97) gives 80*31+97 = 2577.
            return (Integer.hashCode(confidence) * 31) + type.hashCode();
        }
        @Override
        public String toString() {
            return new StringBuilder("Predictions(confidence=").append(confidence).append(", type=").append(type).append(')').toString();
        }
    }

    @SerializedName(value = "tracking_config_version")
    private final String version;

    @SerializedName(value = "predictions")
    private final List<ActivityRecognitionData.Predictions> predictions;

    @SerializedName(value = "time_unix_epoch")
    private final long timestampSeconds;

    /**
     * Not final so setTrackingState can replace it; since it is serialized and compared in equals,
     * changing it also changes equals and hashCode results.
     */
    @SerializedName(value = "tracking_state")
    private String trackingState;

    /**
     * Gson skips transient fields by default, so battery level and id stay on the object and do
     * not appear in the serialized JSON.
     */
    private final transient float batteryLevel;
    private final transient long id;

    /**
     * Keeps the given predictions list reference without copying, so later changes to that list
     * show up here and in equals.
     */
    public ActivityRecognitionData(String version, List<ActivityRecognitionData.Predictions> predictions, long timestampSeconds, String trackingState, float batteryLevel, long id) {
        super();
        this.version = version;
        this.predictions = predictions;
        this.timestampSeconds = timestampSeconds;
        this.trackingState = trackingState;
        this.batteryLevel = batteryLevel;
        this.id = id;
    }

    @Override
    public final void setTrackingState(String trackingState) {
        this.trackingState = trackingState;
    }
    @Override
    public final float getBatteryLevel() {
        return batteryLevel;
    }
    @Override
    public final String getTrackingState() {
        return trackingState;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActivityRecognitionData)) {
            return false;
        }
        ActivityRecognitionData that = (ActivityRecognitionData) o;
        if (!Objects.equals(version, that.version)) {
            return false;
        }
        if (!Objects.equals(predictions, that.predictions)) { return false; }
        if (timestampSeconds != that.timestampSeconds) { return false; }
        if (!Objects.equals(trackingState, that.trackingState)) { return false; }
        // Float.compare counts NaN equal to NaN and 0.0 unequal to -0.0, unlike ==.
        if (Float.compare(batteryLevel, that.batteryLevel) != 0) { return false; }
        // Id takes part in equality, so two readings that serialize to identical JSON but carry
        // different ids are not equal.
        if (id != that.id) { return false; }
        return true;
    }
    public final long getId() {
        return id;
    }
    public final List<ActivityRecognitionData.Predictions> getPredictions() {
        return predictions;
    }
    @Override
    public int hashCode() {
        // Chains each field with factor 31 in declaration order, covering the same fields that
        // equals compares.
        int result = version.hashCode();
        result = (31 * result) + predictions.hashCode();
        result = (31 * result) + Long.hashCode(timestampSeconds);
        result = (31 * result) + trackingState.hashCode();
        result = (31 * result) + Float.hashCode(batteryLevel);
        return (31 * result) + Long.hashCode(id);
    }
    public final long getTimestampSeconds() {
        return timestampSeconds;
    }
    public final String getVersion() {
        return version;
    }
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("ActivityRecognitionData(version=");
        result.append(version);
        result.append(", predictions=");
        result.append(predictions);
        result.append(", timestampSeconds=");
        result.append(timestampSeconds);
        result.append(", trackingState=");
        result.append(trackingState);
        result.append(", batteryLevel=");
        result.append(batteryLevel);
        result.append(", id=");
        result.append(id);
        result.append(')');
        return result.toString();
    }
}
