/*
 * Describes a recording as a whole: a wall-clock start time and an elapsed-realtime reading taken
 * at the same point. platform and version are fixed, so every header holds "Android" and 1 there,
 * and only the two constructor values can make headers differ. equals, hashCode and toString still
 * include all four fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;


import app.compose.support.CommonUtils;

import app.sensor.SensorHelpers;

public final class RecordingHeader {
   private final long startTime;
   private final long elapsedRealtimeNanos;
   /**
    * Set by field initializers rather than by the constructor, so no caller can give another
    * value.
    */
   private final String platform = "Android";
   private final int version = 1;

   public final long getElapsedRealtimeNanos() {
      return this.elapsedRealtimeNanos;
   }

   public final String getPlatform() {
      return this.platform;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final int getVersion() {
      return this.version;
   }

   public RecordingHeader(long startTime, long elapsedRealtimeNanos) {
      this.startTime = startTime;
      this.elapsedRealtimeNanos = elapsedRealtimeNanos;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof RecordingHeader)) {
            return false;
         } else {
            RecordingHeader header = (RecordingHeader)o;
            if (this.startTime != header.startTime) {
               return false;
            } else if (this.elapsedRealtimeNanos != header.elapsedRealtimeNanos) {
               return false;
            } else if (!SensorHelpers.equalsNullable(this.platform, header.platform)) {
               return false;
            } else {
               return this.version == header.version;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int result = Long.hashCode(this.startTime) * 31;
      // Continues the 31-multiplier chain: elapsedRealtimeNanos is added, then platform's hash,
      // with a 0 guard for null that is never used here, and version is added last without a
      // further multiply.
      result = ((result + Long.hashCode(this.elapsedRealtimeNanos)) * 31 + (this.platform == null ? 0 : this.platform.hashCode())) * 31;
      return Integer.hashCode(this.version) + result;
   }

   @Override
   public String toString() {
      return CommonUtils.appendIntAndChar(new StringBuilder("RecordingHeader(startTime=").append(this.startTime).append(", elapsedRealtimeNanos=").append(this.elapsedRealtimeNanos).append(", platform=").append(this.platform).append(", version="), this.version, ')');
   }
}
