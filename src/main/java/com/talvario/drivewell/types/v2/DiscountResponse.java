package com.talvario.drivewell.types.v2;

import com.talvario.drivewell.discount.Discount;

/**
 * Answer of /api/v1/discounts/: the driver's discounts, the current one first.
 */
public class DiscountResponse extends AppServerResponseV2 {
    public Discount[] results;
}
