package com.talvario.sdk.internal.phoneonly;

import kotlin.enums.a_2;

public enum WiFiSpeedStreakType {
   STATIONARY,
   MOVING,
   NONE;

   /**
    * Built once from values(), so getEntries returns the same object on every call.
    */
   private static final Y4.a_2 $ENTRIES = a_2.a(values());

   public static Y4.a_2 getEntries() {
      return $ENTRIES;
   }
}
