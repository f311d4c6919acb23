/*
 * A placeholder UNKNOWN payload whose shared INSTANCE has no timestamp, so shift returns it
 * unchanged.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

public final class RecordedUnknownData extends Payload {
   public static final RecordedUnknownData INSTANCE = new RecordedUnknownData(PayloadType.UNKNOWN);

   @Override
   public Payload shift(long timestampDiffMillis, long timestampDiffNanos) {
      return this;
   }

   public RecordedUnknownData(PayloadType type) {
      super(type);
   }
}
