/*
 * Supplies a java.time Clock for injection from one shared module object, returning the system
 * clock in the default time zone.
 */
package com.talvario.drivewell.common.di;

import java.time.Clock;

import kotlin.jvm.internal.Intrinsics;

public final class UIModule {
    public static final int $stable = 0;
    public static final UIModule INSTANCE = new UIModule();

    private UIModule() {
    }

    public final Clock provideClock() {
        // The default zone is read when this is called, so the returned clock keeps that zone even
        // if the system zone changes later.
        Clock clockSystemDefaultZone = Clock.systemDefaultZone();
        Intrinsics.checkNotNullExpressionValue(clockSystemDefaultZone, "systemDefaultZone(...)");
        return clockSystemDefaultZone;
    }
}
