package com.talvario.drivewell.types.analytics;

import app.work.state.f_2;

/**
 * Simple class to allow setting analytics logging values using a double.
 */
public final class DiscountValue implements AnalyticsValue {
	public static final int $stable = 0;
	private final double discount;

	@Override
	public String getStringValue() {
		// Both getters pass the discount through f_2.p0, so the string and int forms always agree.
		return String.valueOf(f_2.p0(this.discount));
	}

	@Override
	public Integer getIntValue() {
		return f_2.p0(this.discount);
	}

	public DiscountValue(double discount) {
		this.discount = discount;
	}

	public final double getDiscount() {
		return this.discount;
	}
}
