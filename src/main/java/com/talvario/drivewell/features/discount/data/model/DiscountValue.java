/*
 * Wraps a discount amount as an analytics value, reporting it rounded to a whole number in both
 * integer and string form.
 */
package com.talvario.drivewell.features.discount.data.model;

import com.talvario.drivewell.types.analytics.AnalyticsValue;

import kotlin.math.MathKt;

public final class DiscountValue implements AnalyticsValue {
    public static final int $stable = 0;
    private final double discount;

    public DiscountValue(double discount) {
        this.discount = discount;
    }

    @Override
    public Integer getIntValue() {
        // roundToInt breaks ties upward, so 12.5 gives 13 and -12.5 gives -12, and it throws on
        // NaN.
        return MathKt.roundToInt(this.discount);
    }

    @Override
    public String getStringValue() {
        return String.valueOf(MathKt.roundToInt(this.discount));
    }
}
