package com.talvario.mobilesdk.crash.internal;

import java.util.concurrent.TimeUnit;

import app.events.F_2;

public final class CrashTimeoutKt {

  private static final long TIMEOUT_MINUTES = 15L;

  public static final boolean isOlderThanTimeout(F_2 impactData, long nowMillis) {

    p4.c0_2.t(impactData, "<this>");
    // The gap must be strictly over 900,000 ms, so a gap of exactly 15 minutes does not count as
    // older.
    return nowMillis - impactData.g > TimeUnit.MINUTES.toMillis(15L);
  }
}
