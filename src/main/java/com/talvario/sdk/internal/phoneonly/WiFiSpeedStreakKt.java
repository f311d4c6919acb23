/*
 * Extension helper that treats a WiFiSpeedStreak as active only when its start time is above zero;
 * a start time of zero or below means inactive.
 */
package com.talvario.sdk.internal.phoneonly;

import kotlin.jvm.internal.Intrinsics;

public final class WiFiSpeedStreakKt {
   public static final boolean isActive(WiFiSpeedStreak streak) {
      Intrinsics.checkNotNullParameter(streak, "<this>");
      boolean active;
      if (streak.getStartTime() > 0L) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }
}
