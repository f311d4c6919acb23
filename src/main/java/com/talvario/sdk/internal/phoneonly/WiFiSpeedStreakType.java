/*
 * Three streak kinds, STATIONARY, MOVING and NONE, with a Kotlin EnumEntries list cached once from
 * values().
 */
package com.talvario.sdk.internal.phoneonly;

import kotlin.enums.EnumEntriesKt;

public enum WiFiSpeedStreakType {
   STATIONARY,
   MOVING,
   NONE;

   private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static kotlin.enums.EnumEntries getEntries() {
      return $ENTRIES;
   }
}
