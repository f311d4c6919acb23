/*
 * Holds process-wide state for discounts as two observable flows, the current discount and its
 * config. Both flows start out empty (null), so readers must handle null until some other code
 * emits a value.
 */
package com.talvario.drivewell.features.discount.domain.repo;

import com.talvario.drivewell.features.discount.data.model.Discount;
import com.talvario.drivewell.features.discount.data.model.DiscountConfig;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.sensor.SensorHelpers;

public final class DiscountRepo {
    public static final DiscountRepo INSTANCE = new DiscountRepo();
    public static final MutableStateFlow<Discount> mDiscountObj = StateFlowKt.MutableStateFlow(null);
    /**
     * Unlike mDiscountObj this field is not final, so setMDiscountConfig can swap the whole flow.
     */
    public static MutableStateFlow<DiscountConfig> mDiscountConfig = StateFlowKt.MutableStateFlow(null);
    public static final int $stable = 8;

    private DiscountRepo() {
    }

    public final MutableStateFlow<DiscountConfig> getMDiscountConfig() {
        return mDiscountConfig;
    }

    public final MutableStateFlow<Discount> getMDiscountObj() {
        return mDiscountObj;
    }

    /**
     * Replacing the flow object leaves anyone already collecting the previous flow watching it, so
     * they never see values emitted into the new one.
     */
    public final void setMDiscountConfig(MutableStateFlow<DiscountConfig> mutableStateFlow) {
        SensorHelpers.checkParameterNotNull(mutableStateFlow, "<set-?>");
        mDiscountConfig = mutableStateFlow;
    }
}
