/*
 * Carries one activity transition: a transition type, a detected activity type and a long
 * elapsedRealTime, labelled "user_activity_transition" and written by Gson under snake_case keys.
 * The constructor checks the two type references, stores all three values and exposes them through
 * getters. equals, hashCode and toString each use all three fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

import app.compose.support.CommonUtils;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import com.google.gson.annotations.SerializedName;

import app.sensor.Labeled;
import app.sensor.SensorHelpers;

public final class UserActivityTransitionTuple extends BaseData implements Labeled, Tuple {
    @SerializedName("transition_type") private final UserActivityTransitionType transitionType;
    @SerializedName("activity_type") private final DetectedActivityType activityType;
    @SerializedName("elapsed_real_time") private final long elapsedRealTime;

    public UserActivityTransitionTuple(
            UserActivityTransitionType transitionType,
            DetectedActivityType activityType,
            long elapsedRealTime
    ) {
        // The two type references go through SensorHelpers.checkParameterNotNull. elapsedRealTime
        // is a primitive and accepts any long, including 0 and negative values.
        SensorHelpers.checkParameterNotNull(transitionType, "transitionType");

        SensorHelpers.checkParameterNotNull(activityType, "activityType");

        this.transitionType = transitionType;
        this.activityType = activityType;
        this.elapsedRealTime = elapsedRealTime;
    }

    @Override public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        else if(!(other instanceof UserActivityTransitionTuple)) {
            return false;
        }

        else {
            UserActivityTransitionTuple tuple = (UserActivityTransitionTuple) other;

            // The types are compared by reference with !=, so equality needs the very same
            // instances. elapsedRealTime must match exactly.
            if(this.transitionType != tuple.transitionType) {
                return false;
            }

            else if(this.activityType != tuple.activityType) {
                return false;
            }

            else if(this.elapsedRealTime != tuple.elapsedRealTime) {
                return false;
            }

            else {
                return true;
            }
        }
    }

    public final DetectedActivityType getActivityType() {
        return this.activityType;
    }

    public final long getElapsedRealTime() {
        return this.elapsedRealTime;
    }

    /**
     * Combines the fields by the standard base-31 rule in field order. Long.hashCode folds the
     * high 32 bits into the low ones, so elapsedRealTime 5 gives 5, and 1L << 32 gives 1.
     */
    @Override public final int hashCode() {
        int r = this.transitionType.hashCode();
        r = (31 * r) + this.activityType.hashCode();
        r = (31 * r) + Long.hashCode(this.elapsedRealTime);
        return r;
    }

    public final UserActivityTransitionType getTransitionType() {
        return this.transitionType;
    }

    @Override public final String name() {
        return "user_activity_transition";
    }

    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UserActivityTransitionTuple(");
        builder.append("transitionType=");
        builder.append(this.transitionType);
        builder.append(", ");
        builder.append("activityType=");
        builder.append(this.activityType);
        builder.append(", ");
        builder.append("elapsedRealTime=");
        // CommonUtils.closeWithLong receives the builder, the last value and ')', and its result
        // becomes the returned string.
        return CommonUtils.closeWithLong(builder, this.elapsedRealTime, ')');
    }
}
