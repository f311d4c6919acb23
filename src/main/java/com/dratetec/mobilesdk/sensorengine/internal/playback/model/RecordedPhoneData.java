/*
 * Carries one recorded call state as a PHONE payload. It has no timestamp, so shift returns the
 * same instance unchanged, and equality and hashing rest on callState alone.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.compose.support.CommonUtils;

public final class RecordedPhoneData extends Payload {
   private final int callState;

   public RecordedPhoneData(int callState) {
      super(PayloadType.PHONE);
      this.callState = callState;
   }

   public final int getCallState() {
      return this.callState;
   }

   @Override
   public Payload shift(long timestampDiffMillis, long timestampDiffNanos) {
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof RecordedPhoneData)) {
            return false;
         } else {
            RecordedPhoneData data = (RecordedPhoneData)o;
            if (this.callState != data.callState) {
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
      return Integer.hashCode(this.callState);
   }

   @Override
   public String toString() {
      return CommonUtils.appendIntAndChar(new StringBuilder("RecordedPhoneData(callState="), this.callState, ')');
   }
}
