/*
 * Immutable significant-motion reading that Gson writes under short keys, labelled "sigmo" through
 * name(), with value equality over its three fields.
 */
package app.sensor;

import app.compose.support.CommonUtils;
import com.google.gson.annotations.SerializedName;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

public final class SignificantMotionBTuple implements Tuple, Labeled {
   /**
    * These keys, not the field names, are what serialization emits: reported_time, tracking_state
    * and ts.
    */
   @SerializedName("reported_time")
   private final long reportedTime;
   @SerializedName("tracking_state")
   private final String trackingState;
   @SerializedName("ts")
   private final long timestamp;

   /**
    * Constructor order is reportedTime, timestamp, trackingState, unlike the field order; swapping
    * the two longs at a call site still compiles but stores them crossed.
    */
   public SignificantMotionBTuple(long reportedTime, long timestamp, String trackingState) {
      this.reportedTime = reportedTime;
      this.trackingState = trackingState;
      this.timestamp = timestamp;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SignificantMotionBTuple)) {
         return false;
      } else {
         SignificantMotionBTuple tuple = (SignificantMotionBTuple)other;
         if (this.reportedTime != tuple.reportedTime) {
            return false;
         } else if (!SensorHelpers.equalsNullable(this.trackingState, tuple.trackingState)) {
            return false;
         } else {
            return this.timestamp == tuple.timestamp;
         }
      }
   }

   @Override
   public int hashCode() {
      // A null trackingState hashes as 0; for example reportedTime 0, a null state and timestamp 5
      // give (0 * 31 + 0) * 31 + 5 = 5.
      return (Long.hashCode(this.timestamp) + (Long.hashCode(this.reportedTime) * 31 + (this.trackingState == null ? 0 : this.trackingState.hashCode())) * 31);
   }

   @Override
   public String name() {
      return "sigmo";
   }

   @Override
   public String toString() {
      return CommonUtils.appendLongChar(new StringBuilder("SignificantMotionBTuple(reportedTime=").append(this.reportedTime)
            .append(", trackingState=").append(this.trackingState).append(", timestamp="), this.timestamp, ')');
   }
}
