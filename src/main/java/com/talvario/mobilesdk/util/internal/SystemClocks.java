/*
 * Clocks implementation holding one system UTC clock and one system default-zone clock, both
 * created once in the constructor and returned by reference. The default-zone clock keeps the zone
 * that was current at construction, so a later change to the JVM default zone does not reach it.
 */
package com.talvario.mobilesdk.util.internal;

import java.time.Clock;

import kotlin.jvm.internal.Intrinsics;

public final class SystemClocks implements Clocks {
    private final Clock defaultZoneClock;
    private final Clock utcClock;

    public SystemClocks() {
        Clock clockSystemUTC = Clock.systemUTC();
        Intrinsics.checkNotNullExpressionValue(clockSystemUTC, "systemUTC(...)");
        this.utcClock = clockSystemUTC;
        Clock clockSystemDefaultZone = Clock.systemDefaultZone();
        Intrinsics.checkNotNullExpressionValue(clockSystemDefaultZone, "systemDefaultZone(...)");
        this.defaultZoneClock = clockSystemDefaultZone;
    }

    @Override
    public Clock getDefaultZoneClock() {
        return this.defaultZoneClock;
    }

    @Override
    public Clock getUtcClock() {
        return this.utcClock;
    }
}
