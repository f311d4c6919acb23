/*
 * Immutable event record of a type string, a JSON object of values and a timestamp, serialized by
 * Gson under the keys type, values and ts. Equality and hashing both use all three fields, so two
 * tuples equal by equals share a hash code.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import app.compose.support.CommonUtils;

public final class EventTuple implements Tuple, Labeled, SensorMarker {
    @com.google.gson.annotations.SerializedName("type")
    private final String type;
    @com.google.gson.annotations.SerializedName("values")
    private final com.google.gson.JsonObject values;
    @com.google.gson.annotations.SerializedName("ts")
    private final long timestamp;

    public EventTuple(final String type, final com.google.gson.JsonObject values, final long timestamp) {
        super();
        SensorHelpers.checkParameterNotNull(type, "type");
        SensorHelpers.checkParameterNotNull(values, "values");
        this.type = type;
        this.values = values;
        this.timestamp = timestamp;
    }

    @Override
    public String name() {
        // Same label for every instance, whatever the type field holds.
        return "event";
    }

    @Override
    public String toString() {
        return CommonUtils.appendLongChar(new StringBuilder("EventBTuple(type=").append(this.type).append(", values=").append(this.values).append(", timestamp="), this.timestamp, ')');
    }

    @Override
    public int hashCode() {
        final int hashCode = this.type.hashCode();
        // Combines type, values and timestamp with the usual multiplier of 31.
        return (hashCode * 31 + this.values.hashCode()) * 31 + Long.hashCode(this.timestamp);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventTuple)) {
            return false;
        }
        final EventTuple eventTuple = (EventTuple)o;
        // Fields are null-checked in the constructor, yet compared null-tolerantly; JsonObject
        // equality compares members, so separately parsed but identical values count as equal.
        return SensorHelpers.equalsNullable(this.type, eventTuple.type) && SensorHelpers.equalsNullable(this.values, eventTuple.values) && this.timestamp == eventTuple.timestamp;
    }
}
