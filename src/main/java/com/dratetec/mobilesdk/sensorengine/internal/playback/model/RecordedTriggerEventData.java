/*
 * Carries one recorded trigger event as a TRIGGER payload and exposes it through the
 * TimestampedCounter interface. shift adds only the nanosecond offset to timestampNanos, ignores
 * the millisecond offset, and keeps sensorType. equals and hashCode use both fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.compose.support.CommonUtils;

import app.sensor.TimestampedCounter;

public final class RecordedTriggerEventData extends Payload implements TimestampedCounter {
   private final long timestampNanos;
   private final int sensorType;

   public RecordedTriggerEventData(long timestampNanos, int sensorType) {
      super(PayloadType.TRIGGER);
      this.timestampNanos = timestampNanos;
      this.sensorType = sensorType;
   }

   @Override
   public Payload shift(long timestampDiffMillis, long timestampDiffNanos) {
      // Returns a new instance; for example timestampNanos 1000 with timestampDiffNanos 50 gives
      // 1050, and this object keeps 1000.
      long timestampNanos = this.timestampNanos + timestampDiffNanos;
      int sensorType = this.sensorType;
      return new RecordedTriggerEventData(timestampNanos, sensorType);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof RecordedTriggerEventData)) {
            return false;
         } else {
            RecordedTriggerEventData data = (RecordedTriggerEventData)o;
            if (this.timestampNanos != data.timestampNanos) {
               return false;
            } else if (this.sensorType != data.sensorType) {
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
      // Long hash of the timestamp, times 31, plus the sensor type; for example timestampNanos 0
      // with sensorType 17 hashes to 17.
      int result = Long.hashCode(this.timestampNanos);
      result = result * 31 + Integer.hashCode(this.sensorType);
      return result;
   }

   @Override
   public String toString() {
      return CommonUtils.appendIntAndChar(new StringBuilder("RecordedTriggerEventData(timestampNanos=").append(this.timestampNanos).append(", sensorType="), this.sensorType, ')');
   }

   @Override
   public long getTimestampMillis() {
      return this.timestampNanos;
   }

   @Override
   public int getSequence() {
      return this.sensorType;
   }
}
