/*
 * Immutable infraction record for tuple output. Gson writes its five fields under the short keys
 * in the annotations, and name() labels it infraction. Equality and hash cover all five fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import com.google.gson.annotations.SerializedName;

public final class InfractionTuple extends BaseData implements Tuple, Labeled {
   @SerializedName("ts")
   private final long timestamp;
   @SerializedName("time_zone")
   private final int timeZone;
   @SerializedName("type")
   private final String type;
   @SerializedName("value")
   private final int value;
   @SerializedName("tracking_state")
   private final String trackingState;

   public InfractionTuple(long timestamp, int timeZone, String type, int value, String trackingState) {
      // Both strings are checked here, so every tuple built through this constructor carries a
      // type and a tracking state.
      SensorHelpers.checkParameterNotNull(type, "type");
      SensorHelpers.checkParameterNotNull(trackingState, "trackingState");
      this.timestamp = timestamp;
      this.timeZone = timeZone;
      this.type = type;
      this.value = value;
      this.trackingState = trackingState;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof InfractionTuple) {
            InfractionTuple tuple = (InfractionTuple)other;
            // Any one differing field, including the time zone alone, makes two tuples unequal.
            if(this.timestamp != tuple.timestamp || this.timeZone != tuple.timeZone || !SensorHelpers.equalsNullable(this.type, tuple.type) || this.value != tuple.value || !SensorHelpers.equalsNullable(this.trackingState, tuple.trackingState)) {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   public int hashCode() {
      // Folds with a multiplier of 31 in declaration order: timestamp, time zone, type, then
      // value, each step multiplying the running hash by 31 before adding. The tracking state's
      // hash is added after the final multiplication.
      return this.trackingState.hashCode() + (((Long.hashCode(this.timestamp) * 31 + Integer.hashCode(this.timeZone)) * 31 + (this.type == null ? 0 : this.type.hashCode())) * 31 + Integer.hashCode(this.value)) * 31;
   }

   @Override
   public final String name() {
      return "infraction";
   }

   public String toString() {
      // Prints as InfractionBTuple(filterEngineTimestamp=..., timeZone=..., type=..., value=...,
      // trackingState=...) with fields in declaration order.
      return new StringBuilder("InfractionBTuple(filterEngineTimestamp=")
            .append(this.timestamp).append(", timeZone=").append(this.timeZone).append(", type=").append(this.type)
            .append(", value=").append(this.value).append(", trackingState=").append(this.trackingState).append(')').toString();
   }
}
