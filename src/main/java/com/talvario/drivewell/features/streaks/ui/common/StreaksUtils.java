/*
 * Helpers that turn configured streak names into the streaks a screen shows.
 * getConfiguredStreakHandles reads names from ConfigUtils and keeps at most three.
 * filterAndOrderStreaks then keeps the streaks whose handle matches each name, using
 * getStreakHandle to map names and aliases to handles. isStreaksDataAvailable reports whether any
 * streak's best run has trips. The shared INSTANCE holds no state.
 */
package com.talvario.drivewell.features.streaks.ui.common;

import android.content.Context;

import com.talvario.drivewell.features.streaks.data.model.Streaks;
import com.talvario.drivewell.util.ConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class StreaksUtils {
  public static final int $stable = 0;
  public static final StreaksUtils INSTANCE = new StreaksUtils();

  private StreaksUtils() {
  }

  /**
   * The outer loop walks the configured names, so the result follows config order. For example,
   * ["turn", "brake"] against server order [BRAKING, CORNERING] gives [CORNERING, BRAKING]. A
   * streak matched by two names, such as "brake" and "braking", is added twice.
   */
  public final ArrayList<Streaks.Streak> filterAndOrderStreaks(List<String> configuredStreaks, List<Streaks.Streak> streaks) {
    ArrayList<Streaks.Streak> filteredStreaks = new ArrayList<>();
    for (String streakName : configuredStreaks) {
      for (Streaks.Streak streak : streaks) {
        Streaks.Handle handle = streak.getHandle();
        String configuredHandle = null;
        // A missing handle and a null configured name both stay null. The case-insensitive equals
        // treats two nulls as equal, so a null config entry matches any streak without a handle.
        String streakHandle = handle != null ? handle.name() : null;
        if (streakName != null) {
          configuredHandle = getStreakHandle(streakName);
        }
        if (StringsKt.equals(streakHandle, configuredHandle, true)) {
          filteredStreaks.add(streak);
        }
      }
    }
    return filteredStreaks;
  }

  public final List<String> getConfiguredStreakHandles(Context context) {
    // Trimming to three uses subList, which returns a view over the list from ConfigUtils rather
    // than a separate list.
    List streaks = ConfigUtils.getConfiguredStreaks(context);
    // Only the first three configured streaks are used
    if (streaks.size() > 3) {
      streaks = streaks.subList(0, 3);
    }
    return streaks;
  }

  // Maps a configured streak name, including short aliases, to its handle name; anything unknown maps to OVERALL
  private String getStreakHandle(String str) {
    String lowerCase = str.toLowerCase(Locale.getDefault());
    // Each case checks equals again because different strings can share a hash code. A hash match
    // with a different string falls back to OVERALL, the same as an unknown name. The name is
    // lowercased with the default locale before hashing.
    switch (lowerCase.hashCode()) {
      case -2131173829:
        if (lowerCase.equals("speeding")) {
          return "SPEEDING";
        }
        return "OVERALL";
      case -1323726483:
        if (lowerCase.equals("cornering")) {
          return "CORNERING";
        }
        return "OVERALL";
      case -1091298227:
        lowerCase.equals("overall");
        return "OVERALL";
      case -267299712:
        if (lowerCase.equals("acceleration")) {
          return "ACCELERATION";
        }
        return "OVERALL";
      case 3571837:
        if (lowerCase.equals("turn")) {
          return "CORNERING";
        }
        return "OVERALL";
      case 92629224:
        if (lowerCase.equals("accel")) {
          return "ACCELERATION";
        }
        return "OVERALL";
      case 93997867:
        if (lowerCase.equals("brake")) {
          return "BRAKING";
        }
        return "OVERALL";
      case 137644328:
        if (lowerCase.equals("braking")) {
          return "BRAKING";
        }
        return "OVERALL";
      case 1106332866:
        if (lowerCase.equals("distraction")) {
          return "DISTRACTION";
        }
        return "OVERALL";
      default:
        return "OVERALL";
    }
  }

  public final boolean isStreaksDataAvailable(List<Streaks.Streak> streaks) {
    for (Streaks.Streak streak : streaks) {
      // getBest() is used without a null check, so every streak needs a best record. An empty list
      // returns false.
      if (streak.getBest().getTripCount() > 0) {
        return true;
      }
    }
    return false;
  }
}
