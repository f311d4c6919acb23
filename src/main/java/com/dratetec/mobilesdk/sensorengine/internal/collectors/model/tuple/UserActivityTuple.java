/*
 * Summarises one activity reading: a timestamp, the top activity type with its confidence, three
 * separate confidence figures (non-still, still and in-vehicle), and the list of detected
 * activities, labelled "user_activity". All values are set once in the constructor. equals,
 * hashCode and toString cover the seven fields in declaration order, and Gson writes each under
 * its snake_case key.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;


import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.sensor.Labeled;
import app.sensor.SensorHelpers;

public final class UserActivityTuple extends BaseData implements Tuple, Labeled {
    @SerializedName("ts") private final long timestamp;
    @SerializedName("max_confidence") private final int maxConfidence;
    @SerializedName("max_type") private final DetectedActivityType maxType;
    @SerializedName("non_still_confidence") private final int nonStillConfidence;
    @SerializedName("still_confidence") private final int stillConfidence;
    @SerializedName("in_vehicle_confidence") private final int inVehicleConfidence;
    /**
     * The field is declared as List, but the constructor takes an ArrayList, so callers must
     * supply that type. The reference is stored as given with no copy, so later changes the caller
     * makes to that list show up in equals, hashCode and toString.
     */
    @SerializedName("activities") private final List<DetectedUserActivity> activities;

    public UserActivityTuple(
            long timestamp,
            int maxConfidence,
            DetectedActivityType maxType,
            int nonStillConfidence,
            int stillConfidence,
            int inVehicleConfidence,
            ArrayList<DetectedUserActivity> activities
    ) {
        // Only maxType goes through SensorHelpers.checkParameterNotNull. activities is assigned
        // without a check, and the int confidences take any value.
        SensorHelpers.checkParameterNotNull(maxType, "maxType");

        this.timestamp = timestamp;
        this.maxConfidence = maxConfidence;
        this.maxType = maxType;
        this.nonStillConfidence = nonStillConfidence;
        this.stillConfidence = stillConfidence;
        this.inVehicleConfidence = inVehicleConfidence;
        this.activities = activities;
    }

    @Override public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        else if(!(other instanceof UserActivityTuple)) {
            return false;
        }

        else {
            UserActivityTuple tuple = (UserActivityTuple) other;

            if(this.timestamp != tuple.timestamp) {
                return false;
            }

            else if(this.maxConfidence != tuple.maxConfidence) {
                return false;
            }

            else if(this.maxType != tuple.maxType) {
                return false;
            }

            else if(this.nonStillConfidence != tuple.nonStillConfidence) {
                return false;
            }

            else if(this.stillConfidence != tuple.stillConfidence) {
                return false;
            }

            else if(this.inVehicleConfidence != tuple.inVehicleConfidence) {
                return false;
            }

            else if(!SensorHelpers.equalsNullable(this.activities, tuple.activities)) {
                return false;
            }

            else {
                return true;
            }
        }
    }

    @Override public final int hashCode() {
        // Builds a base-31 polynomial in field order by repeating (r + next) * 31, with the
        // activities hash added last. That list hash follows the List contract, so it depends on
        // each element and its position.
        int r = Long.hashCode(this.timestamp) * 31;
        r = (r + Integer.hashCode(this.maxConfidence)) * 31;
        r = (this.maxType.hashCode() + r) * 31;
        r = (r + Integer.hashCode(this.nonStillConfidence)) * 31;
        r = (r + Integer.hashCode(this.stillConfidence)) * 31;
        r = (r + Integer.hashCode(this.inVehicleConfidence)) * 31;
        return this.activities.hashCode() + r;
    }

    @Override public final String name() {
        return "user_activity";
    }

    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UserActivityTuple(");
        builder.append("timestamp=");
        builder.append(this.timestamp);
        builder.append(", ");
        builder.append("maxConfidence=");
        builder.append(this.maxConfidence);
        builder.append(", ");
        builder.append("maxType=");
        builder.append(this.maxType);
        builder.append(", ");
        builder.append("nonStillConfidence=");
        builder.append(this.nonStillConfidence);
        builder.append(", ");
        builder.append("stillConfidence=");
        builder.append(this.stillConfidence);
        builder.append(", ");
        builder.append("inVehicleConfidence=");
        builder.append(this.inVehicleConfidence);
        builder.append(", ");
        builder.append("activities=");
        // The list is appended through its own toString, which prints the elements of a Java list
        // inside square brackets.
        return builder.append(this.activities).append(')').toString();
    }
}
