/*
 * Holds a trip check, called as a static method, that returns false for any trip.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip;

public final class TripKt {
   public static final boolean isPhantom(Trip $this$isPhantom) {
      return false;
   }
}
