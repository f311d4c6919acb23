/*
 * Holds a helper that reports whether an impact record is more than fifteen minutes old.
 */
package com.talvario.mobilesdk.crash.internal;

import java.util.concurrent.TimeUnit;

import app.events.SensorEngineImpactData;

public final class CrashTimeoutKt {

  private static final long TIMEOUT_MINUTES = 15L;

  public static final boolean isOlderThanTimeout(SensorEngineImpactData impactData, long nowMillis) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(impactData, "<this>");
    // The comparison is strictly greater: with a creationTimestamp of 0, nowMillis of 900000 gives
    // false and 900001 gives true.
    return nowMillis - impactData.creationTimestamp > TimeUnit.MINUTES.toMillis(15L);
  }
}
