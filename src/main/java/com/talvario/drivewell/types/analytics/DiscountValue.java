package com.talvario.drivewell.types.analytics;

import kotlin.math.MathKt;

/**
 * Simple class to allow setting analytics logging values using a double.
 */
public final class DiscountValue implements AnalyticsValue {
	public static final int $stable = 0;
	private final double discount;

	@Override
	public String getStringValue() {
		// Both getters pass the discount through MathKt.roundToInt, so the string and int forms always agree.
		return String.valueOf(MathKt.roundToInt(this.discount));
	}

	@Override
	public Integer getIntValue() {
		return MathKt.roundToInt(this.discount);
	}

	public DiscountValue(double discount) {
		this.discount = discount;
	}

	public final double getDiscount() {
		return this.discount;
	}
}
