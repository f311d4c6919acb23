/*
 * Carries one recorded sensor event as a SENSOR payload: a timestamp, a sensor type, an accuracy
 * and a list of float readings. shift moves only the timestamp, by the nanosecond offset, and
 * ignores the millisecond one. equals and hashCode use all four fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;



import java.util.List;

import app.sensor.SensorHelpers;

public final class RecordedSensorData extends Payload {
   private final long timestamp;
   private final int sensorType;
   private final int accuracy;
   private final List<Float> values;

   public final int getAccuracy() {
      return this.accuracy;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final List getValues() {
      return this.values;
   }

   public RecordedSensorData(long timestamp, int sensorType, int accuracy, List values) {
      super(PayloadType.SENSOR);
      // Rejecting null here is what lets hashCode call values.hashCode without a null check.
      SensorHelpers.checkParameterNotNull(values, "values");
      this.timestamp = timestamp;
      this.sensorType = sensorType;
      this.accuracy = accuracy;
      this.values = values;
   }

   @Override
   public Payload shift(long timestampDiffMillis, long timestampDiffNanos) {
      // timestamp is treated as nanoseconds; for example 5000 shifted by timestampDiffNanos 200
      // becomes 5200.
      long timestamp = this.timestamp + timestampDiffNanos;
      int sensorType = this.sensorType;
      int accuracy = this.accuracy;
      // The shifted copy holds the same list object as the original, so the two share their
      // readings.
      List<Float> values = this.values;
      return new RecordedSensorData(timestamp, sensorType, accuracy, values);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof RecordedSensorData)) {
            return false;
         } else {
            RecordedSensorData data = (RecordedSensorData)o;
            if (this.timestamp != data.timestamp) {
               return false;
            } else if (this.sensorType != data.sensorType) {
               return false;
            } else if (this.accuracy != data.accuracy) {
               return false;
            } else if (!SensorHelpers.equalsNullable(this.values, data.values)) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // 31-multiplier chain over timestamp, sensorType and accuracy, with the values list's hash
      // added last without a further multiply.
      int result = Long.hashCode(this.timestamp) * 31;
      result = (result + Integer.hashCode(this.sensorType)) * 31;
      result = (result + Integer.hashCode(this.accuracy)) * 31;
      return this.values.hashCode() + result;
   }

   @Override
   public String toString() {
      return new StringBuilder("RecordedSensorData(timestamp=").append(this.timestamp).append(", sensorType=").append(this.sensorType).append(", accuracy=").append(this.accuracy).append(", values=").append(this.values).append(')').toString();
   }

   public final int getSensorType() {
      return this.sensorType;
   }
}
