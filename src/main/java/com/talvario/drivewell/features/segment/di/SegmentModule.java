/*
 * Binds the SegmentAnalyticsProvider interface to SegmentAnalyticsProviderImpl. It checks that the
 * given impl is not null and returns it unchanged as the interface type.
 */
package com.talvario.drivewell.features.segment.di;

import com.talvario.drivewell.features.segment.SegmentAnalyticsProvider;
import com.talvario.drivewell.features.segment.internal.SegmentAnalyticsProviderImpl;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentModule {
    public static final int $stable = 0;

    public final SegmentAnalyticsProvider provideSegmentManager(SegmentAnalyticsProviderImpl segmentAnalyticsProviderImpl) {
        Intrinsics.checkNotNullParameter(segmentAnalyticsProviderImpl, "impl");
        return segmentAnalyticsProviderImpl;
    }
}
