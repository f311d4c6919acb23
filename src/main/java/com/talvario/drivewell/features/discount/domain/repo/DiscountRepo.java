package com.talvario.drivewell.features.discount.domain.repo;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.sensor.SensorHelpers;

public final class DiscountRepo {
    public static final DiscountRepo INSTANCE = new DiscountRepo();
    /**
     * Both flows start as null, so collectors must handle null before a value is published.
     */
    public static final MutableStateFlow mDiscountObj = StateFlowKt.MutableStateFlow(null);
    public static MutableStateFlow mDiscountConfig = StateFlowKt.MutableStateFlow(null);
    public static final int $stable = 8;

    private DiscountRepo() {
    }

    public final MutableStateFlow getMDiscountConfig() {
        return mDiscountConfig;
    }

    public final MutableStateFlow getMDiscountObj() {
        return mDiscountObj;
    }

    /**
     * Collectors already holding the old flow keep observing it and miss values sent to the
     * replacement.
     */
    public final void setMDiscountConfig(MutableStateFlow mutableStateFlow) {
        SensorHelpers.checkParameterNotNull(mutableStateFlow, "<set-?>");
        mDiscountConfig = mutableStateFlow;
    }
}
