/*
 * Records a transition between two named states as an immutable pair labelled
 * "sensor_engine_state_changed", extending BaseData. Gson writes newState under "enter" and
 * oldState under "exit", so the JSON keys read as the state entered and the state left.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;


import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import com.google.gson.annotations.SerializedName;

import app.sensor.Labeled;
import app.sensor.SensorHelpers;

/**
 * Used for state transitions in sensor engine
 */
public final class StateChangeTuple extends BaseData implements Tuple, Labeled {
    @SerializedName("enter") private final String newState;
    @SerializedName("exit") private final String oldState;

    public StateChangeTuple(
            String newState,
            String oldState
    ) {
        // Both names go through SensorHelpers.checkParameterNotNull before either field is
        // assigned.
        SensorHelpers.checkParameterNotNull(newState, "newState");

        SensorHelpers.checkParameterNotNull(oldState, "oldState");

        this.newState = newState;
        this.oldState = oldState;
    }

    @Override public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        else if(!(other instanceof StateChangeTuple)) {
            return false;
        }

        else {
            StateChangeTuple tuple = (StateChangeTuple) other;

            // Order matters here. A tuple with newState A and oldState B does not equal one with
            // newState B and oldState A, because each field is matched only against its
            // counterpart.
            if(!SensorHelpers.equalsNullable(this.newState, tuple.newState)) {
                return false;
            }

            else if(!SensorHelpers.equalsNullable(this.oldState, tuple.oldState)) {
                return false;
            }

            else {
                return true;
            }
        }
    }

    @Override public final int hashCode() {
        // Computes 31 * hash(newState) + hash(oldState), so swapping the two strings generally
        // changes the hash, in line with equals.
        int r = this.newState.hashCode();
        r = (31 * r) + this.oldState.hashCode();
        return r;
    }

    @Override public final String name() {
        return "sensor_engine_state_changed";
    }

    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StateChangeTuple(");
        builder.append("newState=");
        builder.append(this.newState);
        builder.append(", ");
        builder.append("oldState=");
        return builder.append(this.oldState).append(')').toString();
    }
}
