package com.talvario.drivewell.features.segment.di;

import com.talvario.drivewell.features.segment.SegmentAnalyticsProvider;
import com.talvario.drivewell.features.segment.internal.SegmentAnalyticsProviderImpl;

import app.sensor.c0_2;

public final class SegmentModule {
    public static final int $stable = 0;

    /**
     * Binds SegmentAnalyticsProvider to the implementation by returning the same object under the
     * interface type.
     */
    public final SegmentAnalyticsProvider provideSegmentManager(SegmentAnalyticsProviderImpl segmentAnalyticsProviderImpl) {
        c0_2.t(segmentAnalyticsProviderImpl, "impl");
        return segmentAnalyticsProviderImpl;
    }
}
